/*
 * Handles the "style" element by turning its content into stylesheets on the owner's style helper.
 * loadStyle prefers an href, which is resolved, loaded and added without a scope id. Otherwise
 * inline textContent is parsed (or used as is when it is already a Props), cached by content hash
 * and added under the element's scopeId. After either path, the style's first @font-face source is
 * registered with the font registry, and an html or body font size becomes the root font size.
 * create returns the style helper itself, and update does nothing.
 */
package com.dorrobex.html.style;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.element.ElementHandler;
import com.dorrobex.referer.style.ModuleHelper;
import com.dorrobex.referer.style.StyleSheet;
import com.dorrobex.referer.style.TextUtil;
import com.dorrobex.referer.style.parser.UrlParser;
import com.dorrobex.referer.unit.UnitConverter;

/**
 * 内嵌的样式容器
 */
public class StyleTag extends ElementHandler {

	private RefererContract owner;

	public StyleTag(RefererContract owner) {
		this.owner = owner;
	}

	@Override
	public String getTagName() {
		return "style";
	}

	private void loadInlineStyle(Props props) {
		Object textContent = props.opt("textContent");
		if (textContent != null) {
			// The cache key depends only on the content's hashCode, so identical style text seen
			// again reuses one parsed result.
			String scopeId = "page-style" + textContent.hashCode();
			Props style = ModuleHelper.getCachedStyle(scopeId);
			if (style == null) {
				style = textContent instanceof String ? ModuleHelper.parseStyle(textContent.toString()) : (Props) textContent;
				// Normalising happens before caching, so cached entries are already normalised.
				ModuleHelper.normalizeStyle(style);
				ModuleHelper.cacheStyle(scopeId, style);
			}

			if (style != null) {
				String styleId = props.getString("scopeId");
				// Inline sheets pass true here; linked sheets pass false.
				StyleSheet rule = new StyleSheet(style, true);
				// Relative URLs inside inline styles resolve against the page's base URL.
				String baseURI = this.owner.getUrlResolver().getBaseUrl();
				rule.setBaseUrl(baseURI);
				this.owner.getStyleHelper().addStyleSheet(styleId, rule);

				this.applyFontFace(style, baseURI);

				this.applyRootFontSize(style);
			}
		}
	}

	private void applyFontFace(Props style, String baseUri) {
		if (!style.has("@font-face")) {
			return;
		}
		Props face = (Props) style.get("@font-face");
		String fontFamily = face.getString("fontFamily");
		String src = face.getString("src");
		if (TextUtil.isEmpty(src)) {
			return;
		}
		// Only the first entry of the split src list is used; later entries are ignored.
		String[] sources = UrlParser.split(src);
		src = UrlParser.extractUrl(sources[0]);
		String fontName = TextUtil.normalizeFontName(fontFamily);
		src = owner.getUrlResolver().resolveRelativeUrl(baseUri, src);

		// Checked after resolution, so a src that resolves to empty or a family name that
		// normalises to empty registers nothing.
		if (TextUtil.isEmpty(src) || TextUtil.isEmpty(fontName)) {
			return;
		}

		owner.getFontRegistry().registerFont(src, fontName);
	}

	private void linkStylesheet(Props props) {
		String href = (String) props.get("href");
		if (!TextUtil.isEmpty(href)) {
			// The resolved href also serves as the base for relative URLs inside that sheet.
			String baseURI = owner.getUrlResolver().resolveUrl(href);
			Props style = ModuleHelper.loadStylesheet(owner, baseURI);
			if (style != null) {
				StyleSheet sheet = new StyleSheet(style, false);
				sheet.setBaseUrl(baseURI);
				this.owner.getStyleHelper().addStyleSheet(null, sheet);

				this.applyFontFace(style, baseURI);

				this.applyRootFontSize(style);

			}
		}
	}

	private void applyRootFontSize(Props style) {
		// The html rule takes priority; body is consulted only when the style has no html entry.
		Props html = (Props) style.get("html");
		if (html == null) {
			html = (Props) style.get("body");
		}
		if (html != null) {
			if (html.has("fontSize")) {
				String fontSize = html.getString("fontSize");
				// The parsed size is converted to pixels before it becomes the root font size.
				float size = UnitConverter.toPixels(TextUtil.parseSize(fontSize));
				this.owner.getStyleHelper().setRootFontSize(size);
			}
		}
	}

	@Override
	public Object create(String domId, Props props) {
		return this.loadStyle(domId, props);
	}

	public void updateStyle(String domId, ModuleHelper view, Props props) {
	}

	@Override
	public void update(String domId, Object view, Props props) {
		this.updateStyle(domId, (ModuleHelper) view, props);
	}

	public ModuleHelper loadStyle(String domId, Props props) {
		// An href wins when both href and textContent are present; with neither, no sheet is
		// added.
		if (props.has("href")) {
			this.linkStylesheet(props);
		} else if (props.has("textContent")) {
			this.loadInlineStyle(props);
		}
		return this.owner.getStyleHelper();
	}

}

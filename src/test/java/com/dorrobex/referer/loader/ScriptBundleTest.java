package com.dorrobex.referer.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** Without an app there are no assets: neither avm.js nor $api.js. */
public class ScriptBundleTest {

	@Test
	public void noRuntimeScriptsIsAnError() {
		RuntimeException e = assertThrows(RuntimeException.class, () -> new ScriptBundle("index.js").buildScriptMap());
		// The message is matched exactly, so rewording it breaks this test.
		assertEquals("Could not load avm.js file from local!", e.getMessage());
	}
}

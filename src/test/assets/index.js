$api.order.push(typeof $api);
var shown = 0;
function onShow() { shown++; }
function onhide() { shown--; }

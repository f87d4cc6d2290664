function greet(who) {
	console.log('hello from the page, ' + who);
}
function onShow() {
	console.log('page shown');
}

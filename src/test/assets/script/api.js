var $api = { order: [typeof console] };

/* Helpers shared by the ticker and the discussion page. */
function byId(id) { return document.getElementById(id); }
function postOf(id) { return byId('post_' + id); }
function getScrollPos() { return '' + (window.pageYOffset || 0); }

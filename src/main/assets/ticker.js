/* The ticker: posts from the server (base URL of the page), newest first. Links tell the app what to do:
   show_video_<id> plays a video, _share_<id> shares a post, _diskus_<id> opens its discussion. */
function render(posts) {
    var html = '';
    for (var i = 0; i < posts.length; i++) {
        var p = posts[i];
        html += '<div class="post" id="post_' + p.id + '" data-date="' + p.date + '" data-image="' + (p.image || '') + '">'
            + '<h2>' + p.title + '</h2><div class="date">' + new Date(p.date).toLocaleString() + '</div>'
            + '<p>' + p.text + '</p>'
            + (p.video ? '<a href="show_video_' + p.video + '">Video</a>' : '')
            + '<a href="_share_' + p.id + '">Teilen</a><a href="_diskus_' + p.id + '">Kommentare</a></div>';
    }
    return html;
}
function load(refresh) {
    var request = new XMLHttpRequest();
    request.open('GET', 'wetterticker?posts=20');
    request.onload = function () {
        if (request.status == 200) {
            byId('ticker').innerHTML = render(JSON.parse(request.responseText));
            if (!refresh && typeof oldScrollTop != 'undefined') { window.scrollTo(0, oldScrollTop); }
        }
    };
    request.send();
}
function loadStart() { if (byId('ticker').innerHTML.trim() == '') { load(false); } }
function loadRefresh() { load(true); }
function getImageSource(id) { return postOf(id) ? postOf(id).getAttribute('data-image') : ''; }
function getShareTitle(id) { return postOf(id) ? postOf(id).getElementsByTagName('h2')[0].textContent : ''; }
function getPostDate(id) { return postOf(id) ? postOf(id).getAttribute('data-date') : ''; }
function getPreContent() { return byId('ticker').innerHTML; }
function getAfterContent() { return ''; }
function confirmWetterTicker() { return 'wetterTicker'; }

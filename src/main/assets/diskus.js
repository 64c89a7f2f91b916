/* The discussion of one post: the Disqus thread for disqus_identifier / disqus_url. */
var disqus_shortname = 'wetterticker';
function loadDiscussion() {
    var script = document.createElement('script');
    script.src = 'https://' + disqus_shortname + '.disqus.com/embed.js';
    script.async = true;
    document.body.appendChild(script);
}
function backToTicker() { window.HTMLOUT.getBackFromDisqus('DisqusWetterTicker'); }

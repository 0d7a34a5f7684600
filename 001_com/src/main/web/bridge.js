/*
 * Placeholder pages of the app's web package (the real web app can't be had). This script calls
 * the app's bridge (window.WebViewJavascriptBridge) as the pages do: each method takes one JSON
 * text, {"callback": the name of the function that gets the answer, "object": the parameters}.
 */
function callNative(method, object, callback) {
    window.WebViewJavascriptBridge[method](JSON.stringify({
        callback: callback || "",
        object: typeof object === "string" ? object : JSON.stringify(object)
    }));
}

/* Opens the app's screen for a route (the paths in the app's manifest). */
function openPage(path) {
    callNative("openPage", {action: "WebAction_Open", url: "app://www.dealer.example" + path});
}

window.onload = function () {
    callNative("showWebTitle", document.title);
};

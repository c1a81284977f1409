#!/usr/bin/env python3
# Stand-in for the app's settings server, which can't be had here: answers GET ?i=<app id> on this
# machine's loopback, at the address that the app's miaifavacrvrdtmulanka setting names, with the six
# lines MainActivity reads for each app id in settings.tsv beside this file, and 404 for any other id.
import os
import re
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

here = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(here, "..", "src", "main", "res", "values", "strings.xml"), encoding="utf-8") as f:
    address = urlsplit(re.search(r'name="miaifavacrvrdtmulanka">([^<]+)<', f.read()).group(1))

# One app a line, tab-separated: app id, mode, region flag, second URL, dialog title, dialog text, dialog link.
settings = {}
with open(os.path.join(here, "settings.tsv"), encoding="utf-8") as f:
    for line in f:
        if line.strip() and not line.startswith("#"):
            app_id, *lines = line.rstrip("\n").split("\t")
            settings[app_id] = lines


class SettingsHandler(BaseHTTPRequestHandler):
    def do_GET(self):
        app_id = parse_qs(urlsplit(self.path).query).get("i", [""])[0]
        if app_id not in settings:
            self.send_error(404, "unknown app id")
            return
        body = ("\n".join(settings[app_id]) + "\n").encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "text/plain; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer((address.hostname, address.port), SettingsHandler).serve_forever()

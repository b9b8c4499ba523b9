"""Stand-in for the IPTV provider's portal, which can't be had.

Serves the app's POST bodies from catalog.json, chosen by their "mode".
Activation ("active", "user_info") is a licence and is always refused.
Usage: python3 stubs/portal/portal.py [port]   (default 8089, 127.0.0.1 only)
"""
import json, os, struct, sys, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "catalog.json"), encoding="utf-8") as f:
    CATALOG = json.load(f)


def png(width=60, height=90, rgb=(96, 112, 140)):
    """A solid-colour RGB PNG built in memory."""
    def chunk(kind, data):
        return (struct.pack(">I", len(data)) + kind + data
                + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF))
    row = b"\x00" + bytes(rgb) * width
    return (b"\x89PNG\r\n\x1a\n"
            + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * height))
            + chunk(b"IEND", b""))


POSTER = png()


def absolute(value, host):
    """Rewrite every string starting with "/" to http://host/path."""
    if isinstance(value, dict):
        return {k: absolute(v, host) for k, v in value.items()}
    if isinstance(value, list):
        return [absolute(v, host) for v in value]
    if isinstance(value, str) and value.startswith("/"):
        return "http://" + host + value
    return value


def answer(body):
    """Return (http status, JSON value) for a POST body."""
    mode, c = body.get("mode"), CATALOG
    simple = {"movies_list": "movies", "series_list": "series", "series_cat": "series_categories",
              "channels": "channels", "packages": "packages"}
    if mode in simple:
        return 200, c[simple[mode]]
    if mode == "movies_cat":
        return 200, [m for m in c["movie_categories"] if m["parentId"] == body.get("parent")]
    if mode == "movies_info":
        info = c["movie_info"].get(str(body.get("movie_id")))
        return 200, [info] if info else []
    if mode == "series_info":
        return 200, c["seasons"].get(str(body.get("series_id")), [])
    if mode in ("active", "user_info"):
        return 200, {"status": 103, "message": "Activation code is not valid"}
    return 400, {"status": 400, "message": "unknown mode"}


class Handler(BaseHTTPRequestHandler):
    def send(self, code, ctype, data):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        try:
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or b"{}")
        except ValueError:
            body = {}
        code, value = answer(body if isinstance(body, dict) else {})
        host = self.headers.get("Host") or "%s:%d" % self.server.server_address[:2]
        self.send(code, "application/json", json.dumps(absolute(value, host)).encode())

    def do_GET(self):
        if self.path.split("?")[0] == "/poster.png":
            self.send(200, "image/png", POSTER)
        else:
            self.send(404, "text/plain", b"not found")

    def log_message(self, fmt, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    print("portal stub on http://127.0.0.1:%d" % port)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()

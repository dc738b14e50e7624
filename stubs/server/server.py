#!/usr/bin/env python3
"""Stand-in for the app's server, which can't be had here: it answers on 127.0.0.1 port 80 from
data.json, as {"success": 1, "msg": ..., "data": ...} or success 0 with a msg, and serves img/."""
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
    DATA = json.load(f)


def page_data():
    data = dict(DATA['page'])
    for key in ('qkb_qr_btn', 'qkb_qr_check_btn', 'qkb_phone_icon'):
        data[key] = 'http://127.0.0.1/img/' + data[key]
    return data


def answer(act, ctrl, form):
    """The data for one request, or LookupError with the message of a refusal."""
    if act == 'qkb' and ctrl == 'select_user':
        return page_data()
    if act == 'qkb_transaction' and ctrl == 'select_user':
        name = DATA['users'].get(form.get('phone'))
        if name is None:
            raise LookupError('未找到该手机号的用户')
        return {'name': name}
    if act == 'block_currency' and ctrl == 'turn':
        turn = DATA['turn'].get(form.get('type'))
        if turn is None:
            raise LookupError('不支持的类型：%s' % form.get('type'))
        return turn
    raise LookupError('未知接口')


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        path = os.path.join(HERE, 'img', os.path.basename(urlsplit(self.path).path))
        if not os.path.isfile(path):
            return self.send_error(404)
        with open(path, 'rb') as f:
            self.reply(f.read(), 'image/png')

    def do_POST(self):
        query = {k: v[0] for k, v in parse_qs(urlsplit(self.path).query).items()}
        body = self.rfile.read(int(self.headers.get('Content-Length', 0))).decode('utf-8')
        form = {k: v[0] for k, v in parse_qs(body).items()}
        try:
            result = {'success': 1, 'msg': 'ok', 'data': answer(query.get('act'), query.get('ctrl'), form)}
        except LookupError as e:
            result = {'success': 0, 'msg': str(e)}
        self.reply(json.dumps(result, ensure_ascii=False).encode('utf-8'), 'application/json; charset=utf-8')

    def reply(self, body, content_type):
        self.send_response(200)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', 80), Handler).serve_forever()

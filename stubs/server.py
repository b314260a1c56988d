#!/usr/bin/env python3
"""Stand-in for the hosts these machines can't reach: the audio download host and the weather
service (api.worldweatheronline.com).

A small HTTP server on this machine. The program keeps its own URLs and reaches it through the
JVM settings http.proxyHost and http.proxyPort, so a request's line holds the whole URL.
  GET /EONV2/audio/<name>   a placeholder sound from stubs/audio, 404 for any other name
  GET /free/v1/search.ashx  places of stubs/places.csv whose name holds q, case-insensitive
  GET /free/v1/weather.ashx current conditions and num_of_days days for q, worked out from the
                            place and the date; without a key both answer 403 and an error element
Usage: python3 stubs/server.py [PORT]   (default 8089, on 127.0.0.1)
"""
import csv
import datetime
import math
import os
import random
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit
from xml.sax.saxutils import escape

HERE = os.path.dirname(os.path.abspath(__file__))
AUDIO = os.path.join(HERE, 'audio')
with open(os.path.join(HERE, 'places.csv'), newline='') as f:
    PLACES = list(csv.DictReader(f))
WEATHER_CODES = [113, 116, 119, 122, 143, 176, 200, 263, 296, 302, 326, 338]
POINTS = 'N NNE NE ENE E ESE SE SSE S SSW SW WSW W WNW NW NNW'.split()


def xml(tag, value):
    return '<%s>%s</%s>' % (tag, escape(str(value)), tag)


def search(q, count):
    found = [p for p in PLACES if q.lower() in p['areaName'].lower()][:count]
    return '<search_api>%s</search_api>' % ''.join(
        '<result>%s</result>' % ''.join(xml(k, p[k]) for k in PLACES[0]) for p in found)


def latitude(q):
    """The latitude of 'lat,lon' or of a place of the table named q; 45 for anything else."""
    try:
        return float(q.split(',')[0])
    except ValueError:
        return next((float(p['latitude']) for p in PLACES if p['areaName'].lower() == q.lower()), 45.0)


def mean_temperature(lat, day):
    """Warmer near the equator and in the hemisphere's summer (mid-July in the north)."""
    season = math.cos(2 * math.pi * (day.timetuple().tm_yday - 196) / 365.25) * (1 if lat >= 0 else -1)
    return 28 - 0.45 * abs(lat) + 12 * season * min(abs(lat), 60) / 60


def fahrenheit(c):
    return round(c * 9 / 5 + 32)


def wind(rng):
    kmph = rng.randint(0, 40)
    degree = rng.randint(0, 359)
    return kmph, round(kmph / 1.609), degree, POINTS[round(degree / 22.5) % 16]


def weather(q, days):
    today = datetime.date.today()
    lat = latitude(q)
    rng = random.Random('%s|%s' % (q, today))
    temp = round(mean_temperature(lat, today) + rng.uniform(-3, 3))
    kmph, miles, degree, point = wind(rng)
    current = ''.join([
        xml('observation_time', datetime.datetime.now(datetime.timezone.utc).strftime('%I:%M %p')), xml('temp_C', temp),
        xml('temp_F', fahrenheit(temp)), xml('weatherCode', rng.choice(WEATHER_CODES)),
        xml('windspeedMiles', miles), xml('windspeedKmph', kmph), xml('winddirDegree', degree),
        xml('winddir16Point', point), xml('precipMM', round(rng.uniform(0, 5), 1)),
        xml('humidity', rng.randint(30, 95)), xml('visibility', rng.randint(5, 10)),
        xml('pressure', rng.randint(995, 1030)), xml('cloudcover', rng.randint(0, 100))])
    forecast = ''
    for n in range(days):
        day = today + datetime.timedelta(days=n)
        rng = random.Random('%s|%s' % (q, day))
        mean = mean_temperature(lat, day)
        high, low = round(mean + rng.uniform(2, 6)), round(mean - rng.uniform(2, 6))
        kmph, miles, degree, point = wind(rng)
        forecast += '<weather>%s</weather>' % ''.join([
            xml('date', day.isoformat()), xml('tempMaxC', high), xml('tempMaxF', fahrenheit(high)),
            xml('tempMinC', low), xml('tempMinF', fahrenheit(low)), xml('windspeedMiles', miles),
            xml('windspeedKmph', kmph), xml('winddirection', point), xml('winddir16Point', point),
            xml('winddirDegree', degree), xml('weatherCode', rng.choice(WEATHER_CODES))])
    kind = 'LatLon' if ',' in q else 'City'
    return '<data><request>%s%s</request><current_condition>%s</current_condition>%s</data>' % (
        xml('type', kind), xml('query', q), current, forecast)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        path = urlsplit(self.path).path
        if path.startswith('/EONV2/audio/'):
            name = path[len('/EONV2/audio/'):]
            if name in os.listdir(AUDIO):
                with open(os.path.join(AUDIO, name), 'rb') as f:
                    return self.answer(200, 'audio/mpeg', f.read())
        if path in ('/free/v1/search.ashx', '/free/v1/weather.ashx'):
            query = {k: v[0] for k, v in parse_qs(urlsplit(self.path).query).items()}
            if not query.get('key'):
                body = '<data><error><msg>Parameter key is missing from the request URL</msg></error></data>'
                return self.answer(403, 'text/xml', body.encode())
            q = query.get('q', '')
            if path.endswith('search.ashx'):
                body = search(q, int(query.get('num_of_results', 10)))
            else:
                body = weather(q, int(query.get('num_of_days', 5)))
            return self.answer(200, 'text/xml', body.encode())
        self.answer(404, 'text/plain', b'not found')

    def answer(self, status, kind, body):
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()

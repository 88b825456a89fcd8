#!/usr/bin/env bash
# Starts the app in its host: serves the coupon feed stand-in (stubs/coupon-feed) on
# localhost:8765, then runs AppStart under Robolectric, which launches the manifest's launcher
# activity and prints what the screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 -m http.server 8765 --bind 127.0.0.1 --directory stubs/coupon-feed >/dev/null 2>&1 &
feed=$!
trap 'kill $feed' EXIT
mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false

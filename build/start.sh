#!/usr/bin/env bash
# Starts the app: the backend replacement on a free 127.0.0.1 port, then MainApplication and the launcher activity
# under Robolectric; prints what the first screen shows (src/test/java/com/selderex/health/StartAppTest.kt).
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/setup.sh
mvn -B -q test -Dtest=StartAppTest -Dtest.quiet=false

#!/usr/bin/env bash
# The start: builds the app and launches it under Robolectric, as Android starts it, with the
# stand-in servers of stubs/ running, then runs the steps of the given file (or of standard
# input) and prints the screen after each step. Usage: ./start.sh [steps-file]
set -euo pipefail
cd "$(dirname "$0")"
steps=${1:--}
if [ "$steps" = "-" ]; then
  steps=$(mktemp); cat > "$steps"
fi
steps=$(realpath "$steps")
mvn -B -q -ntp test -Dtest=start.PhoneRunner -Dsurefire.failIfNoSpecifiedTests=false \
  -Dsteps="$steps" -DtrimStackTrace=true

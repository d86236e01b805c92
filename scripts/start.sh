#!/usr/bin/env bash
# Starts the program as Android would, under Robolectric: builds if needed, starts the stand-in
# server (in the launcher's JVM) and runs AppLauncher, which prints what is on screen; another
# launcher class may be named as the argument.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q test-compile
mvn -B -ntp -q surefire:test -Dtest="${1:-AppLauncher}" -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false -Dsurefire.useFile=false

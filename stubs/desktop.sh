#!/usr/bin/env bash
# Stand-in for a desktop: starts Xvfb on a free display, the openbox window manager (it offers
# window opacity) and the xcompmgr compositor (it draws translucent windows), runs the command it
# is given with DISPLAY set, then stops them and exits with the command's status. It also sets
# the sound card stand-in: ALSA_CONFIG_PATH to stubs/alsa.conf, whose default device writes what
# is played to SOUND_CARD_FILE (a new temporary file unless given).
# Usage: bash stubs/desktop.sh COMMAND [ARG...]
set -u
export ALSA_CONFIG_PATH="$(cd "$(dirname "$0")" && pwd)/alsa.conf"
export SOUND_CARD_FILE="${SOUND_CARD_FILE:-$(mktemp)}"
displayfile=$(mktemp)
Xvfb -displayfd 3 -screen 0 1280x800x24 3>"$displayfile" 2>/dev/null &
xvfb=$!
for _ in $(seq 100); do [ -s "$displayfile" ] && break; sleep 0.1; done
export DISPLAY=":$(cat "$displayfile")"
rm -f "$displayfile"
echo "desktop stand-in on DISPLAY=$DISPLAY" >&2
openbox >/dev/null 2>&1 &
openbox=$!
for _ in $(seq 100); do xprop -root _NET_SUPPORTING_WM_CHECK 2>/dev/null | grep -q window && break; sleep 0.1; done
xcompmgr >/dev/null 2>&1 &
xcompmgr=$!
"$@"
status=$?
kill $xcompmgr $openbox $xvfb 2>/dev/null
wait 2>/dev/null
exit $status

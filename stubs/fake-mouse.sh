#!/bin/bash
# Stand-in for a PS/2 mouse device (such as /dev/input/mice) for bt.zsolt.mouse.gui.MouseGUI.
# The machines have no mouse: this makes the FIFO that gui.props names as device (or the path given)
# and writes 3-byte PS/2 packets into it while a reader has it open: a header byte (0x08), the X and
# the Y movement, moving the mouse round in a circle, one packet every 20 ms.
# Usage: stubs/fake-mouse.sh [device] &   (started from the folder of gui.props)
set -u
trap "" PIPE   # a reader that goes away ends the inner loop, not the script
device=${1:-$(sed -n 's/^device=//p' gui.props)}
[ -p "$device" ] || mkfifo "$device"
steps=(5,0 4,3 0,5 -3,4 -5,0 -4,-3 0,-5 3,-4)
while true; do
	# (re)opened each time MouseGUI starts reading; a closed reader ends the inner loop
	{
		i=0
		while true; do
			IFS=, read -r dx dy <<< "${steps[$(( (i / 10) % 8 ))]}"
			printf "$(printf '\\x08\\x%02x\\x%02x' $(( (dx + 256) % 256 )) $(( (dy + 256) % 256 )))" || break
			i=$((i + 1))
			sleep 0.02
		done
	} > "$device" 2>/dev/null
done

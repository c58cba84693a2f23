#!/bin/bash
# Copies src/main/java into target/generated-sources/main, leaving out the files named in
# build/excluded.txt (one path a line, relative to src/main/java): the files that don't compile yet.
set -euo pipefail
B=$(cd "${1:-.}" && pwd); O=$B/target/generated-sources/main
rm -rf $O; mkdir -p $O
tar -C $B/src/main/java --exclude-from=<(grep -v '^#' $B/build/excluded.txt | sed '/^$/d') -cf - . | tar -C $O -xf -

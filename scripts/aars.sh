#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (target/aar-*.txt, from dependency:build-classpath)
# into target/aars/NN-name; their classes.jar and libs/*.jar go into target/classes,
# those of test-only AARs into target/test-classes. target/aars/compile.list: the
# compile AAR folders in Maven's order, for scripts/aapt.sh.
set -euo pipefail
T=target
rm -rf "$T/aars"; mkdir -p "$T/aars" "$T/classes" "$T/test-classes"
compile=$(cat "$T/aar-compile.txt")
n=0
for aar in $(tr ':' ' ' < "$T/aar-test.txt"); do
  n=$((n + 1)); d=$T/aars/$(printf %02d $n)-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  case ":$compile:" in
    *":$aar:"*) out=$T/classes; echo "$d" >> "$T/aars/compile.list" ;;
    *) out=$T/test-classes ;;
  esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
  done
done

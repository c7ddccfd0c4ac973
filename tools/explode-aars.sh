#!/usr/bin/env bash
# explode-aars.sh JAR_TOOL AAR_FILES_DIR UNPACK_DIR CLASSES_DIR
# Unpacks every *.aar under AAR_FILES_DIR (as laid out by dependency:copy-dependencies with
# useRepositoryLayout) into UNPACK_DIR/<same relative path without .aar>/, then explodes each
# AAR's classes.jar and libs/*.jar into CLASSES_DIR, so the module's jar carries the AAR classes.
# Uses the JDK's `jar` tool only, so it runs wherever Maven runs (x86 or Arm).
set -euo pipefail
JAR=$1; SRC=$2; UNPACK=$3; CLASSES=$4
# `jar xf` starts a JVM per archive; Info-ZIP's unzip, where installed, is much faster.
x() { if command -v unzip >/dev/null 2>&1; then unzip -q -o "$1"; else "$JAR" xf "$1"; fi; }
# this module has no sources of its own: its classes dir holds only exploded AAR classes
rm -rf "$UNPACK" "$CLASSES"; mkdir -p "$UNPACK" "$CLASSES"
[ -d "$SRC" ] || exit 0
CLASSES=$(cd "$CLASSES" && pwd)
find "$SRC" -name '*.aar' | sort | while read -r aar; do
  rel=${aar#"$SRC"/}; dir="$UNPACK/${rel%.aar}"
  mkdir -p "$dir"
  aar_abs=$(cd "$(dirname "$aar")" && pwd)/$(basename "$aar")
  (cd "$dir" && x "$aar_abs")
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    j_abs=$(cd "$(dirname "$j")" && pwd)/$(basename "$j")
    (cd "$CLASSES" && x "$j_abs")
  done
done
rm -rf "$CLASSES/META-INF/MANIFEST.MF"
# copy-dependencies never deletes: drop the copies so a changed version leaves no stale .aar
rm -rf "$SRC"

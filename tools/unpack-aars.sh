#!/usr/bin/env bash
# Unpacks every AAR that maven-dependency-plugin copied to <target>/aar-files: the whole AAR to
# <target>/aars/<name>/ (its res/ and manifest, for aapt2) and its classes.jar and libs/*.jar into
# <target>/classes, so they end up in the module's jar. Usage: unpack-aars.sh <target> [classes-dir]
set -eu
t=$1; classes=${2:-$t/classes}
mkdir -p "$t/aars" "$classes"
shopt -s nullglob
for f in "$t"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$t/aars/$n"
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$classes" -x 'module-info.class' 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null; done
  true
done
rm -rf "$t/aar-files"

#!/usr/bin/env bash
# Links one app's resources with Debian's aapt2 against API 29's framework-res.apk: every library's
# compiled res/ (android-deps/target/aapt2) as an overlay, the app's own res/ last, assets packed in.
# Writes the R classes of the app and of each library package, <module>/target/resources.ap_, and
# test_config.properties (how Robolectric finds the manifest and the apk). Test AARs (Robolectric's
# androidx.test ones, copied by the module's pom) get their classes unpacked onto the test class path.
# Usage: aapt2-link.sh <module-dir>
set -euo pipefail
m=$(cd "$1" && pwd); t=$m/target; libs=$(cd "$m/../android-deps/target/aapt2" && pwd)
pkg=$(grep -o 'package="[^"]*"' "$m/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
rm -rf "$t/aapt2" "$t/generated-sources/r"; mkdir -p "$t/aapt2" "$t/generated-sources/r"
aapt2 compile --dir "$m/src/main/res" -o "$t/aapt2/app.zip"
args=(); for z in "$libs"/*.zip; do args+=(-R "$z"); done
assets=(); [ -d "$m/src/main/assets" ] && assets=(-A "$m/src/main/assets")
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest "$m/src/main/AndroidManifest.xml" \
  "${args[@]}" -R "$t/aapt2/app.zip" --auto-add-overlay "${assets[@]}" --java "$t/generated-sources/r" \
  --extra-packages "$(paste -sd: "$libs/packages.txt")" -o "$t/resources.ap_"
# core reads ColorStateListItem_android_lStar, which API 29 lacks: give it the index of the library's own lStar.
{ grep -rlZ 'int ColorStateListItem_lStar=' "$t/generated-sources/r" || true; } | xargs -0 -r \
  sed -i 's/^\(\s*public static final int ColorStateListItem_\)lStar=\([0-9]*\);/&\n\1android_lStar=\2;/'
mkdir -p "$t/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$m/src/main/AndroidManifest.xml" "$t/resources.ap_" "$pkg" > "$t/test-classes/com/android/tools/test_config.properties"
[ ! -d "$t/aar-files" ] || bash "$m/../tools/unpack-aars.sh" "$t" "$t/test-classes"

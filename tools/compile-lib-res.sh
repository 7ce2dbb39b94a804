#!/usr/bin/env bash
# Compiles every unpacked AAR's res/ with Debian's aapt2 into <target>/aapt2/<name>.zip, once for
# both apps, and lists the AARs' packages in <target>/aapt2/packages.txt (for --extra-packages).
# framework-res.apk here is API 29, so a copy of each res/ is first made to link against it:
# library folders for API 31+ dropped, android:lStar lines dropped, <macro>s expanded.
set -euo pipefail
t=$1; out=$t/aapt2; rm -rf "$out"; mkdir -p "$out"
pkgs=()
for d in "$t"/aars/*/; do
  n=$(basename "$d"); [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  r=$out/res-$n; cp -r "$d/res" "$r"
  find "$r" -mindepth 1 -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[1-9]|[4-9][0-9])' -exec rm -rf {} +
  { grep -rlZ 'android:lStar' "$r" --include='*.xml' || true; } | xargs -0 -r sed -i '/android:lStar/d'
  if grep -rqs '<macro ' "$r"; then
    perl -0777 -i -e '
      my %m; my @f = @ARGV; local $/;
      for my $f (@f) { open my $h, "<", $f; my $s = <$h>; $m{$1} = $2 while $s =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g; }
      for (1..5) { for my $k (keys %m) { $m{$k} =~ s/\@macro\/([\w.]+)/$m{$1}/g } }
      for my $f (@f) { open my $h, "<", $f; my $s = <$h>; close $h;
        $s =~ s/[ \t]*<macro name="[^"]+">[^<]*<\/macro>\n?//g; $s =~ s/\@macro\/([\w.]+)/$m{$1}/g;
        open $h, ">", $f; print $h $s; close $h; }' $(grep -rl --include='*.xml' -e '<macro ' -e '@macro/' "$r")
  fi
  aapt2 compile --dir "$r" -o "$out/$n.zip"
  rm -rf "$r"
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
printf '%s\n' "${pkgs[@]}" | sort -u > "$out/packages.txt"

#!/usr/bin/env bash
# aapt 1: the app's res first, then each compile AAR's res (rewritten so aapt 1 takes it),
# and src/main/assets -> R.java for the app and every AAR package in
# target/generated-sources/r, and the resources apk target/resources.ap_ for Robolectric.
set -euo pipefail
T=target; R=$T/generated-sources/r
rm -rf "$R"; mkdir -p "$R"
args=(-S src/main/res); pkgs=()
while read -r d; do
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    args+=(-S "$d/res")
  fi
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < "$T/aars/compile.list"
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${args[@]}" -J "$R" --extra-packages "$extra" -F "$T/resources.ap_"

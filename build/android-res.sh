#!/usr/bin/env bash
# Unpacks the AAR libraries onto the class paths and runs Debian's aapt (v1): R for the app and
# for each library package that has resources, and the resource APK that Robolectric loads.
set -euo pipefail
T=$1
RES=${2:-$(cd "$(dirname "$0")/.." && pwd)/src/main/res}
ROOT=$(cd "$(dirname "$0")/.." && pwd)
U=$T/aar-unpacked
rm -rf "$U" "$T/generated-sources/r"
mkdir -p "$U" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/android"
unpack() { # $1 aar folder, $2 class output
  find "$1" -name '*.aar' 2>/dev/null | sort | while read -r aar; do
    d=$U/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$2"
      [ -f "$j" ] && { unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true; }
    done
    echo "$d" >> "$T/android/$(basename "$2").aars"
  done
}
rm -f "$T/android/"*.aars
unpack "$T/aars/main" "$T/classes"
unpack "$T/aars/test" "$T/test-classes"
args=() pkgs=()
while read -r d; do
  if [ -d "$d/res" ]; then
    # aapt v1 does not know three aapt2-only forms
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < "$T/android/classes.aars"
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$RES" "${args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/android" \
  -F "$T/android/resources.ap_"

#!/usr/bin/env bash
# Build step run by Maven (generate-sources): mirrors the app's sources less the excluded files, puts every
# AAR's classes on the class paths, links the resources with Debian's aapt and points Robolectric at them.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
excludes=${1:-}

rm -rf "$t/src" && mkdir -p "$t/src" && cp -a "$base/src/main/java/." "$t/src/"
for f in $excludes; do rm -f "$t/src/$f"; done

mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
main=$(tr ':' '\n' < "$t/aars-main.txt" | grep . || true)
all=$(tr ':' '\n' < "$t/aars-test.txt" | grep . || true)

unpack() { # aar -> target/aar/<name>, with its classes unzipped and its res fixed for aapt v1
  local aar=$1 d=$t/aar/$(basename "$1" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d/classes"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$d/classes" ; done
    if [ -d "$d/res" ]; then
      rm -rf "$d"/res/*-v3[0-9] "$d"/res/*-v3[0-9]-* 2>/dev/null || true
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  echo "$d"
}

res_args=() pkgs=(com.privevio)
for aar in $all; do
  d=$(unpack "$aar")
  if grep -qxF "$aar" <<< "$main"; then dest=$t/classes; else dest=$t/test-classes; fi
  cp -a "$d/classes/." "$dest/"
  if grep -qxF "$aar" <<< "$main"; then
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ] && grep -rqlF "${pkg//.//}/R\$" "$d/classes" 2>/dev/null && [[ " ${pkgs[*]} " != *" $pkg "* ]]; then
      pkgs+=("$pkg")
    fi
  fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -f --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_" -m -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.selderex.health
PROPS

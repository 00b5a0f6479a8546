#!/usr/bin/env bash
# Unpacks the AARs onto the class path, makes their resources readable by Debian's aapt (v1),
# makes R for the app and every library package, and points Robolectric at the result.
set -euo pipefail
target=$1
framework=$2
repository=$3
aars=$target/aar
gen=$target/generated-sources/r
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=""
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
      rm -rf "$dir"/res/*-v3*
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr format="float" name="android_lStar"/>#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
      find "$dir/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done

app_res=()
[ -d src/main/res ] && app_res=(-S src/main/res)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  "${app_res[@]}" "${res_args[@]}" -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "${packages#:}"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.calranix.theme
EOF

# Robolectric's native graphics copies the first "fonts/" on the class path, and the app's own
# package `fonts` would shadow the runtime's; test-classes come first, so its fonts go there.
fonts_jar=$repository/org/robolectric/nativeruntime-dist-compat/1.0.19/nativeruntime-dist-compat-1.0.19.jar
if [ -f "$fonts_jar" ] && [ ! -f "$target/test-classes/fonts/fonts.xml" ]; then
  unzip -qqo "$fonts_jar" 'fonts/*' -d "$target/test-classes"
fi

#!/usr/bin/env bash
# Run by mvn (initialize): unpacks the AARs that maven-dependency-plugin copied, puts their
# classes into target/classes (on every class path), and has Debian's aapt compile src/main/res with theirs
# into R.java and a resources apk, which Robolectric finds through test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=$base/target/aar
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/x" "$out/classes" "$base/target/generated-sources/aapt"
mkdir -p "$out/x" "$out/classes" "$base/target/classes" "$out/test-config/com/android/tools" "$base/target/generated-sources/aapt"
res_args=() packages=(com.umeng.umzid)
for aar in "$out"/files/*.aar; do
  dir=$out/x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # this aapt knows <item type="id">, not the short <id> tag
    sed -i 's|<id name=|<item type="id" name=|' "$dir"/res/values*/*.xml
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    [ "$pkg" = androidx.cardview ] || packages+=("$pkg")
  fi
done
cp -r "$out/classes/." "$base/target/classes/"
mkdir -p "$base/src/main/assets"
aapt package -f --auto-add-overlay --no-version-vectors -m \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" -I "$framework" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$base/target/generated-sources/aapt" -F "$out/resources.ap_"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.nortara.logistics.cuochi
PROPS

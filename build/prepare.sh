#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks each support AAR's classes.jar onto the
# class path, makes com.cyrarex.feimagesearch.R and the resource apk with Debian's aapt, and
# writes the test config through which Robolectric finds the manifest and resources.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes" "$target/aar-jars" "$target/generated-sources/aapt" "$target/test-classes/com/android/tools"
for aar in "$target"/aars/*.aar; do
  name="$(basename "$aar" .aar)"
  # Robolectric's own test AARs (androidx.test) belong on the test class path only
  case "$name" in androidx.*) dest="$target/test-classes" ;; *) dest="$target/classes" ;; esac
  if [ ! -f "$target/aar-jars/$name.jar" ]; then
    unzip -p "$aar" classes.jar > "$target/aar-jars/$name.jar"
    (cd "$dest" && unzip -qo "$target/aar-jars/$name.jar" -x 'META-INF/*' || [ $? -eq 11 ])
  fi
done
# RecyclerView reads its library's own R (styleable, dimens, id) when a layout inflates it: its
# resources go into the package and its R is made alongside the app's
rvres="$target/aar-res/recyclerview-v7"
if [ ! -d "$rvres/res" ]; then
  mkdir -p "$rvres" && unzip -qo "$target"/aars/com.android.support.recyclerview-v7-*.aar 'res/*' -d "$rvres"
fi
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.recyclerview \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -S "$rvres/res" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.cyrarex.feimagesearch
CONF

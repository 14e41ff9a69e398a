#!/bin/bash
# Resources through Debian's aapt, run by the Maven build (generate-sources):
# puts each unpacked AAR's classes on the class path (target/classes, or target/test-classes for
# test-only ones), links src/main/res with the AARs' res, writes the R classes to
# target/generated-sources/r and the resources .ap_ with the config file that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
B=${1:-$PWD/target}
FW=/usr/share/android-framework-res/framework-res.apk
# consumers before their dependencies: aapt v1 gives the leftmost -S priority
ORDER="material appcompat viewpager2 glide fragment appcompat-resources coordinatorlayout drawerlayout
recyclerview swiperefreshlayout transition core cardview databinding-adapters databinding-runtime
lifecycle-runtime flexbox savedstate lifecycle-viewmodel"
rm -rf "$B/aar-res" "$B/generated-sources/r"
mkdir -p "$B/aar-res" "$B/generated-sources/r" "$B/classes" "$B/test-classes"
for f in "$B"/aar/*.aar; do
  d=$B/aar/$(basename "$f" .aar)/; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$f")
  n=$(basename "$d"); dest=$B/classes
  case $n in monitor|espresso-idling-resource) dest=$B/test-classes;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && (cd "$dest" && unzip -qo "$j" -x 'META-INF/*')
  done
done
S=(-S src/main/res); P=()
for a in $ORDER; do
  d=$B/aar/$a
  [ -d "$d/res" ] || { echo "no res in $a"; exit 2; }
  cp -r "$d/res" "$B/aar-res/$a"
  grep -rlE '<id +name=' "$B/aar-res/$a" --include=*.xml | xargs -r sed -i -E 's#<id +name="([^"]+)" */>#<item type="id" name="\1"/>#g'
  S+=(-S "$B/aar-res/$a")
  P+=($(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
done
EXTRA=$(printf '%s\n' "${P[@]}" | awk '!s[$0]++' | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" -I $FW \
  -J "$B/generated-sources/r" --extra-packages "$EXTRA" -F "$B/res.ap_"
# androidx.cardview.R also stands in src/main/java (the first commit's copy, left out of the
# compile by name): the one aapt wrote, whose ids match the .ap_, is compiled here instead.
mkdir -p "$B/generated-sources/r-cardview"
mv "$B/generated-sources/r/androidx/cardview/R.java" "$B/generated-sources/r-cardview/"
javac -nowarn -d "$B/classes" "$B/generated-sources/r-cardview/R.java"
mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/res.ap_
android_custom_package=com.landerel
P

#!/usr/bin/env bash
# Compiles the app's and the libraries' resources with aapt into R classes and the apk that Robolectric reads.
# usage: android-res.sh BASEDIR TARGET ANDROID_ALL_JAR  (see ../shared/BUILD.md)
set -euo pipefail
base=$1; target=$2; androidall=$3
fw=/usr/share/android-framework-res/framework-res.apk
aars=$target/aapt/aar
mkdir -p "$target/aapt" "$target/classes" "$target/generated-sources/r"
stamp=$target/aapt/unpacked.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$target/aar-files" -newer "$stamp" -name '*.aar' | head -1)" ]; then
  rm -rf "$aars" "$target/aapt/res"
  for f in "$target"/aar-files/*.aar; do
    d=$aars/$(basename "$f" .aar); mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$target/classes" || [ $? -eq 11 ]; fi
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$target/classes" || [ $? -eq 11 ]; fi; done
  done
  aapt dump resources "$fw" | grep -o 'android:attr/[A-Za-z0-9_]*' | sort -u > "$target/aapt/framework-attrs.txt"
  perl "$base/build/filter-res.pl" "$aars" "$target/aapt/res" "$target/aapt/framework-attrs.txt"
  javap -cp "$androidall" -constants 'android.R$attr' | sed -nE 's/.* int ([A-Za-z0-9_]+) = (-?[0-9]+);/\1 \2/p' \
    | while read -r n v; do printf '%s=0x%08x\n' "$n" $((v & 0xffffffff)); done > "$target/aapt/android-attrs.txt"
  touch "$stamp"
fi
args=()
for d in "$target"/aapt/res/*/res; do args+=(-S "$d"); done
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r" "$target/aapt/txt"
aapt package -f -m --auto-add-overlay --no-version-vectors --max-res-version 29 \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" "${assets[@]}" \
  -I "$fw" -F "$target/aapt/resources.ap_" -J "$target/generated-sources/r" --output-text-symbols "$target/aapt/txt"
perl "$base/build/gen-r.pl" "$target/aapt/txt/R.txt" "$aars" "$target/generated-sources/r" \
  "$target/aapt/android-attrs.txt" "$base/build/app-r-packages.txt"
pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$target/test-classes/com/android/tools"
{
  echo "android_custom_package=$pkg"
  echo "android_resource_apk=$target/aapt/resources.ap_"
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  if [ -d "$base/src/main/assets" ]; then echo "android_merged_assets=$base/src/main/assets"; fi
} > "$target/test-classes/com/android/tools/test_config.properties"

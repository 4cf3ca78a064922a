#!/usr/bin/env bash
# Build step (generate-sources): compiles the app's and the AARs' resources with aapt v1 into R classes and the
# resources apk that Robolectric loads, puts the AARs' classes and the remapped Glide on the class path.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

res=(-S src/main/res) packages=()
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
done
for aar in $T/aars/*/; do
  if [ -f "$aar/classes.jar" ] && [ ! -f "$aar/.unpacked" ]; then
    unzip -qqo "$aar/classes.jar" -d $T/classes
    for lib in "$aar"libs/*.jar; do [ -f "$lib" ] && unzip -qqo "$lib" -d $T/classes; done
    touch "$aar/.unpacked"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    find "$aar/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr name="android:lStar"\s*/>|<attr name="android_lStar" format="float"/>|g' {} +
    res+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done

if [ ! -f $T/tools/.remapped ]; then
  java -cp $T/tools/asm.jar:$T/tools/asm-commons.jar tools/GlideRemap.java $T/tools/glide.jar $T/classes
  touch $T/tools/.remapped
fi

echo "$PWD/$T/classes:$(tr : "\n" < $T/deps-cp.txt | grep -v "\.aar$" | paste -sd:)" > $T/cp.txt

extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -I $FRAMEWORK "${res[@]}" -A src/main/assets --extra-packages "$extra" -F $T/resources.apk
rm -f $T/generated-sources/r/com/seltalin/tudao/Manifest.java

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.seltalin.tudao
PROPS

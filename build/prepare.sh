#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs, links the resources with aapt2 and
# gathers the sources that compile into target/generated-sources/src.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/res
# 1. AARs: classes (and libs/*.jar) go on the class path through target/classes (test: target/test-classes)
unpack() { # $1 = folder of .aar files, $2 = class output
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    n=$(basename "$a" .aar); d=$T/aar/$n
    if [ ! -e "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a")
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -e "$j" ] && (cd "$2" && jar xf "$j")
      done
      # android:lStar (API 31) is not in the Android 10 framework that aapt2 links against
      [ -f "$d/res/values/values.xml" ] && sed -i '/<attr name="android:lStar"\/>/d' "$d/res/values/values.xml"
      touch "$d/.done"
    fi
  done
}
# AARs built on the old support library are rewritten to androidx first (jetifier)
mkdir -p $T/aars/jetified; args=()
for a in $T/aars/main/*.aar; do
  [ -e "$T/aars/jetified/$(basename "$a")" ] || args+=("$a" "$T/aars/jetified/$(basename "$a")")
done
if [ ${#args[@]} -gt 0 ]; then
  java -cp "$(ls $T/jetifier/*.jar | tr '\n' ':')" build/Jetify.java "${args[@]}"
fi
unpack $T/aars/jetified $T/classes
unpack $T/aars/test $T/test-classes
# 2. resources: the committed R classes keep their ids (stable ids), AAR packages get their own R
ids=$T/res/stable-ids.txt
for f in src/main/java/com/valmeren/{base,errand,message,mine,nft_login}/R.java; do
  awk '/static final class/{t=$5} /static final int [A-Za-z_0-9]+ = /{gsub(/;/,""); if (t!="styleable") printf "com.valmeren.alllove:%s/%s = 0x%x\n", t, $5, $7}
       /^ +[A-Za-z_0-9]+ = [0-9]+;$/{gsub(/;/,""); if (t!="styleable") printf "com.valmeren.alllove:%s/%s = 0x%x\n", t, $1, $3}' "$f"
done | sort -u > $ids
rm -rf $T/res/zips; mkdir -p $T/res/zips
extra=()
for d in $T/aar/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o $T/res/zips/$n.zip
  fi
  if [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir src/main/res -o $T/res/app.zip
rm -rf $T/generated-sources/src; mkdir -p $T/generated-sources/src
libs=(); for z in $T/res/zips/*.zip; do [ -e "$z" ] && libs+=(-R "$z"); done
aapt2 link -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay "${libs[@]}" -R $T/res/app.zip \
  --java $T/generated-sources/src --custom-package com.valmeren.alllove \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" --stable-ids $ids \
  $([ -d src/main/assets ] && echo -A src/main/assets) --min-sdk-version 21 --target-sdk-version 34 -o $T/resources.ap_
# the R classes keep the styleable index of the dropped android:lStar, pointing at lStar
grep -rl 'ColorStateListItem_lStar' $T/generated-sources/src | xargs -r sed -i \
  's/^\(\s*\)public static \(final \)\?int ColorStateListItem_lStar\(.*\)$/&\n\1public static \2int ColorStateListItem_android_lStar = ColorStateListItem_lStar;/'
# 3. sources: src/main/java and stubs/lib, less the files listed in build/excluded.txt
(cd src/main/java && find . -type f) | sed 's|^\./||' | grep -vxF -f <(grep -v '^#' build/excluded.txt | sed '/^$/d') | \
  tar -C src/main/java -cf - -T - | tar -C $T/generated-sources/src -xf -
[ -d stubs/lib ] && cp -r stubs/lib/. $T/generated-sources/src/
# 4. what Robolectric loads
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.valmeren.alllove
P

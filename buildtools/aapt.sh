#!/bin/sh
# Unpack the AARs copied to target/aar/<scope>/, add their classes to target/classes (test scope:
# target/test-classes), then run aapt once: R.java for the app and every AAR package, and resources.ap_.
set -e
for f in target/aar/*/*.aar; do
  d=${f%.aar}
  unzip -qo "$f" -d "$d"
  c=target/classes; case $d in */test/*) c=target/test-classes; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d $c; done
done
L='target/aar/[!t]*'  # every scope but test
mkdir -p target/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $(printf ' -S %s' $L/*/res) \
  -A src/main/assets -J target/r -F target/resources.ap_ \
  --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $L/*/AndroidManifest.xml | paste -sd:)

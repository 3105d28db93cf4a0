#!/bin/sh
# Unpacks the AARs copied to target/aars: classes.jar -> target/classes, res -> aapt.
# aapt writes R.java (app + one per library package) and target/resources.ap_,
# and Robolectric is pointed at it through com/android/tools/test_config.properties.
set -eu
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
rm -rf "$T/res-app" && cp -r src/main/res "$T/res-app"
# aapt1 rejects forward references (startDestination="@id/x" before android:id="@+id/x")
find "$T/res-app" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
# aapt1 predates res/navigation: compile nav graphs as res/xml, alias R.navigation.* to R.xml.* below
NAV=$(ls "$T/res-app/navigation" 2>/dev/null | sed 's/\.xml$//') || true
if [ -n "$NAV" ]; then
  mkdir -p "$T/res-app/xml" && mv "$T/res-app/navigation"/* "$T/res-app/xml/" && rmdir "$T/res-app/navigation"
  grep -rl '@navigation/' "$T/res-app" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
RES="-S $T/res-app" PKGS=""
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  [ -s "$d/R.txt" ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
  [ -d "$d/res" ] || continue
  # aapt2-only syntax in newer AARs: <id name=../> and android: attrs re-declared with a format
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's/<attr \(name="android:[^"]*"\) format="[^"]*"/<attr \1/g' {} +
  RES="$RES -S $d/res"
done
PKGS=$(echo "$PKGS" | tr ':' '\n' | grep . | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -A src/main/assets $RES -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$PKGS" -J "$T/generated-sources/r" -F "$T/resources.ap_"
if [ -n "$NAV" ]; then
  R=$(find "$T/generated-sources/r" -path "*/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1 | tr . /)/R.java")
  sed -i '$d' "$R" && { echo "public static final class navigation {"; for n in $NAV; do echo "public static final int $n = xml.$n;"; done; echo "}}"; } >> "$R"
fi
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=br.com.elsatra.topradios
P

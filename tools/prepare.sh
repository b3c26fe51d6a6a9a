#!/usr/bin/env bash
# Build step run by Maven in generate-sources (pom.xml, exec-maven-plugin):
#  1. unpacks each AAR (paths from dependency:build-classpath) and puts its classes in target/classes;
#  2. runs aapt over the app's res/ and the AARs' res/, making R for the app, com.prinodor.base and
#     each library package, and the resource apk (with the merged assets) that Robolectric reads;
#  3. writes the test_config.properties that points Robolectric at the manifest and that apk.
# Usage: prepare.sh <basedir> <app package>
set -euo pipefail
base="$1"; pkg="$2"
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk

# 1. AARs
aars="$target/aars"
mkdir -p "$target/classes"
if [ ! -f "$aars/.done" ] || [ "$target/aar-paths.txt" -nt "$aars/.done" ]; then
  rm -rf "$aars"
  mkdir -p "$aars"
  n=0
  tr ':' '\n' < "$target/aar-paths.txt" | while read -r aar; do
    [ -n "$aar" ] || continue
    n=$((n + 1))
    dir="$aars/$(printf '%03d' "$n")-$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' >/dev/null
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' >/dev/null
    done
    if [ -d "$dir/res" ]; then
      # aapt2-only syntax in values files: rewrite it for aapt
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
    fi
  done
  touch "$aars/.done"
fi

resdirs=()
libpkgs="com.prinodor.base"
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
  if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    lib=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$lib" ] && libpkgs="$libpkgs:$lib"
  fi
done

# 2. assets and aapt
assets="$target/merged-assets"
rm -rf "$assets"
mkdir -p "$assets"
for dir in "$aars"/*/; do
  [ -d "$dir/assets" ] && cp -a "$dir/assets/." "$assets/"
done
[ -d "$base/src/main/assets" ] && cp -a "$base/src/main/assets/." "$assets/"

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resdirs[@]}" \
  -A "$assets" \
  -I "$framework" \
  --extra-packages "$libpkgs" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

# 3. Robolectric's test config
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
EOF

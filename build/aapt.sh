#!/usr/bin/env bash
# Called by Maven in generate-sources: unpacks the AAR libraries, puts their classes on the class
# path, compiles the resources with Debian's aapt, writes R for the app and every library package,
# and writes Robolectric's test_config.properties.
set -euo pipefail
ROOT=$(pwd)
T=$ROOT/target
GEN=$T/generated-sources/aapt
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$GEN" "$T/test-config/com/android/tools"

list() { tr ':' '\n' < "$1"; echo; }
main_aars=$(list "$T/aars-main.txt" | grep -v '^$' || true)
all_aars=$(list "$T/aars-all.txt" | grep -v '^$' || true)

unpack() { # $1 aar -> echoes the folder
  local f=$1 dir
  dir=$T/aars/$(basename "$(dirname "$(dirname "$(dirname "$f")")")")_$(basename "$f" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$f" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither <id name=".."/> nor format on redefined android: attributes.
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$dir/res" | sed 's#@+id/##' | sort -u || true)
      if [ -n "$ids" ]; then
        mkdir -p "$dir/res/values"
        { echo '<resources>'; for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } \
          > "$dir/res/values/zz_declared_ids.xml"
      fi
    fi
  fi
  echo "$dir"
}

res_args=()
pkgs=()
for f in $all_aars; do
  dir=$(unpack "$f")
  dest=$T/test-classes
  if grep -qxF "$f" <<< "$main_aars"; then dest=$T/classes; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x "META-INF/*" > /dev/null 2>&1 || true
  done
  if [ "$dest" = "$T/classes" ]; then
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    pkgs+=("$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" -F "$T/resources.ap_"

APP=com.bravoro.transfer3
RJ=$GEN/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$RJ"
types=$(grep -oE 'public static class [a-z_]+' "$RJ" | awk '{print $4}')
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$APP" ] && continue
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP.R.$t {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
done

cat > "$T/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP
EOF

#!/usr/bin/env bash
# Links src/main/res with the AARs' res through Debian's aapt (API 29 framework), making
# R.java for the app, the AARs' packages and the app's other packages, the resource
# package target/resources.ap_ and the Robolectric config that points at it.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
fw=/usr/share/android-framework-res/framework-res.apk
# Other packages of this app whose code reads an R of its own.
own_packages="com.ixvino.vehiclekit.core:com.oblato.vinwrapper:com.talsanor.cameraxlibrary:com.oblato.provision"

rm -rf "$target/aar" "$target/aar-res" "$target/generated-sources/r"
# Each AAR into target/aar/NAME; its classes.jar (and libs/) into target/classes.
mkdir -p "$target/aar" "$target/classes"
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  unzip -q -o "$f" -d "$target/aar/$name"
  for jar in "$target/aar/$name"/classes.jar "$target/aar/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes"
  done
done
mkdir -p "$target/aar-res" "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"
res_args=()
packages="$own_packages"
for aar in "$target"/aar/*/; do
  name=$(basename "$aar")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "$target/aar-res/$name"
    # aapt 1 reads android: attrs in styleables only without a format; <id name="x"/> only as <item type="id" .../>; android:lStar is API 31.
    find "$target/aar-res/$name" -name '*.xml' -exec sed -i \
      -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<id name="\([^"]*\)"\s*><\/id>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e '/android:lStar/d' {} +
    # aapt 1 wants an id declared before a layout points at it.
    find "$target/aar-res/$name" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$target/aar-res/$name")
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$fw" -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/resources.ap_"

# android:lStar (0x0101063d, API 31) was dropped for aapt 1, but androidx.core reads
# R.styleable.ColorStateListItem_android_lStar: put it back into that styleable, in id order.
python3 - "$target/generated-sources/r" <<'PY'
import pathlib, re, sys
for f in pathlib.Path(sys.argv[1]).rglob('R.java'):
    s = f.read_text()
    m = re.search(r'(int\[\] ColorStateListItem = \{\s*)([^}]*)\}', s)
    if not m or '0x0101063d' in m.group(2):
        continue
    ids = [i.strip() for i in m.group(2).split(',') if i.strip()]
    at = sum(1 for i in ids if i.startswith('0x0101'))
    ids.insert(at, '0x0101063d')
    s = s[:m.start(2)] + ', '.join(ids) + '\n        ' + s[m.end(2):]
    s = re.sub(r'(int ColorStateListItem_(\w+) = )(\d+);',
               lambda n: n.group(1) + str(int(n.group(3)) + (int(n.group(3)) >= at)) + ';', s)
    s = s.replace('public static final int ColorStateListItem_android_color',
                  'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_android_color' % at)
    f.write_text(s)
PY

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$target/resources.ap_
android_custom_package=com.oblato.vadroid
PROPS

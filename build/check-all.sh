#!/usr/bin/env bash
# Compiles every file of src/main/java (but the first commit's R files) with stubs/ and the
# generated R, and prints every error with its file: kotlinc's first, then javac's. It builds
# nothing that the build uses; up to three run at once.
# Usage: bash build/check-all.sh [kotlin-errors-file [java-errors-file]]
set -u
cd "$(dirname "$0")/.."
out=target/check-all
kt_out=${1:-$out/kotlinc.txt}
java_out=${2:-$out/javac.txt}
mkdir -p $out
exec 8>$out/prepare.lock
flock 8
if [ ! -s $out/cp.txt ] || [ pom.xml -nt $out/cp.txt ]; then
  mvn -q -B generate-sources dependency:build-classpath -Dmdep.outputFile=$out/cp.txt >/dev/null || exit 1
  mvn -q -B -f build/kotlinc/pom.xml dependency:build-classpath -Dmdep.outputFile="$PWD/$out/kotlinc-cp.txt" >/dev/null || exit 1
else
  python3 build/resources.py >/dev/null || exit 1
fi
flock -u 8
slot=""
while [ -z "$slot" ]; do
  for s in 0 1 2; do
    exec 9>$out/slot$s.lock
    if flock -n 9; then slot=$s; break; fi
  done
  [ -n "$slot" ] || sleep 5
done
work=$out/slot$slot
rm -rf $work; mkdir -p $work
cp="target/classes:$(cat $out/cp.txt)"
{ find src/main/java stubs \( -name '*.kt' -o -name '*.java' \) 2>/dev/null \
    | grep -v -E '^src/main/java/.*/R(\$[A-Za-z]+)?\.java$' | grep -v -x -F -f <(grep -v '^#' build/left-out.txt | sed 's|^|src/main/java/|')
  find target/generated-sources/r -name R.java; } | sort -u > $work/files.txt
java -Xmx6g -Xss8m -cp "$(cat $out/kotlinc-cp.txt)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -d $work/kotlin-classes -jvm-target 17 -no-stdlib -no-reflect -nowarn -Xjvm-default=all-compatibility -Xnullability-annotations=@io.reactivex.annotations:warn \
  -Xnullability-annotations=@android.annotation:warn \
  -cp "$cp" @$work/files.txt 2>&1 | grep -E 'error:' > "$kt_out"
echo "kotlinc: $(wc -l < "$kt_out") errors in $(cut -d: -f1 "$kt_out" | sort -u | wc -l) files ($kt_out)"
grep '\.java$' $work/files.txt > $work/java-files.txt
javac -d $work/java-classes -proc:none -nowarn -Xmaxerrs 1000000 -encoding UTF-8 \
  -cp "$work/kotlin-classes:$cp" @$work/java-files.txt > $out/javac-raw$slot.txt 2>&1
grep -E '\.java:[0-9]+: error:' $out/javac-raw$slot.txt > "$java_out"
[ -s "$java_out" ] || tail -3 $out/javac-raw$slot.txt
echo "javac: $(wc -l < "$java_out") errors in $(cut -d: -f1 "$java_out" | sort -u | wc -l) files ($java_out)"
rm -rf $work

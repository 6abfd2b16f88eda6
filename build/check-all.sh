#!/usr/bin/env bash
# Compiles every file of src/main/java (but the first commit's R files) with stubs/ and the
# generated R, and prints every error with its file: kotlinc's first, then javac's. It builds
# nothing that the build uses. Usage: bash build/check-all.sh [kotlin-errors-file [java-errors-file]]
set -u
cd "$(dirname "$0")/.."
kt_out=${1:-target/check-all/kotlinc.txt}
java_out=${2:-target/check-all/javac.txt}
mkdir -p target/check-all
mvn -q -B generate-sources dependency:build-classpath -Dmdep.outputFile=target/check-all/cp.txt >/dev/null || exit 1
mvn -q -B -f build/kotlinc/pom.xml dependency:build-classpath -Dmdep.outputFile="$PWD/target/check-all/kotlinc-cp.txt" >/dev/null || exit 1
cp="target/classes:$(cat target/check-all/cp.txt)"
find src/main/java stubs target/generated-sources/r \( -name '*.kt' -o -name '*.java' \) 2>/dev/null \
  | grep -v -E '/R(\$[a-z]+)?\.java$|^src/main/java/.*/R\.java$' > target/check-all/files.txt
# keep the generated R (target/...) but drop the first commit's copies (src/main/java/.../R*.java)
grep -v -E '^src/main/java/.*/R(\$[A-Za-z]+)?\.java$' target/check-all/files.txt > target/check-all/f2.txt
find target/generated-sources/r -name R.java >> target/check-all/f2.txt
sort -u target/check-all/f2.txt -o target/check-all/files.txt
rm -rf target/check-all/kotlin-classes
java -Xmx12g -Xss8m -cp "$(cat target/check-all/kotlinc-cp.txt)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -d target/check-all/kotlin-classes -jvm-target 17 -no-stdlib -no-reflect -nowarn -Xjvm-default=all-compatibility \
  -cp "$cp" $(cat target/check-all/files.txt) 2>&1 | grep -E '^(error|src|stubs|target)' | grep -E 'error:' > "$kt_out"
echo "kotlinc: $(wc -l < "$kt_out") errors in $(cut -d: -f1 "$kt_out" | sort -u | wc -l) files ($kt_out)"
grep '\.java$' target/check-all/files.txt > target/check-all/java-files.txt
rm -rf target/check-all/java-classes
javac -d target/check-all/java-classes -proc:none -nowarn -Xmaxerrs 1000000 -encoding UTF-8 \
  -cp "target/check-all/kotlin-classes:$cp" @target/check-all/java-files.txt 2>&1 | grep -E '\.java:[0-9]+: error:' > "$java_out"
echo "javac: $(wc -l < "$java_out") errors in $(cut -d: -f1 "$java_out" | sort -u | wc -l) files ($java_out)"

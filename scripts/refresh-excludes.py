#!/usr/bin/env python3
"""Refreshes excluded-sources.txt: the files of src/main/java that don't compile yet.

Compiles the tree (Kotlin, then javac), moves every file that shows an error onto the list and
repeats until the rest compiles. With --from-scratch it starts from the whole tree, so files that
now compile leave the list; by default it starts from the list as it stands.

    python3 scripts/refresh-excludes.py [--from-scratch]
"""
import os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "excluded-sources.txt")
ERROR = re.compile(r"^\[ERROR\] (?:e: )?(?:file://)?\S*?/target/included-src/(\S+?\.(?:kt|java))[:\s]")


def compile_with(excluded):
    with tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False) as f:
        f.write("".join(p + "\n" for p in sorted(excluded)))
    run = subprocess.run(
        ["mvn", "-B", "-q", "compile", "-Dexclude.list=" + f.name,
         "-Djavac.extra=-XDshould-stop.ifError=FLOW"],
        cwd=ROOT, capture_output=True, text=True)
    os.unlink(f.name)
    with open(os.path.join(ROOT, "target", "refresh-last.log"), "w") as log:
        log.write(run.stdout)
    failing = {m.group(1) for m in map(ERROR.match, run.stdout.splitlines()) if m}
    if run.returncode and not failing:
        sys.exit("the build failed without a file to blame:\n" + run.stdout[-4000:])
    return failing


def main():
    excluded = set()
    if "--from-scratch" not in sys.argv and os.path.exists(LIST):
        excluded = {l.strip() for l in open(LIST) if l.strip()}
    while True:
        failing = compile_with(excluded)
        print(f"{len(excluded)} left out, {len(failing)} more failing", flush=True)
        if not failing:
            break
        excluded |= failing
    with open(LIST, "w") as f:
        f.write("".join(p + "\n" for p in sorted(excluded)))


if __name__ == "__main__":
    main()

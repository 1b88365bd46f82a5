// Android glue for a plain Maven build (no Gradle, no Android SDK). Run by gmavenplus at generate-sources.
//  1. every resolved AAR: unpack it, then point the Maven artifact at its classes.jar (+ libs/*.jar merged)
//     and give it the jar handler, so that kotlinc, javac and surefire all see it on their class paths;
//  2. make the AARs' res/ digestible for Debian's aapt (v1), run aapt: R.java for the app and for every
//     library package, and a resource apk (resources.ap_) that Robolectric loads;
//  3. merge the libraries' <application> entries into the manifest, write test_config.properties.
import org.apache.maven.artifact.handler.ArtifactHandler
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def fail = { String msg -> throw new org.apache.maven.plugin.MojoExecutionException(msg) }
def prop = { String k, String dflt -> project.properties.getProperty(k) ?: System.getProperty(k) ?: dflt }

File base = project.basedir
File target = new File(project.build.directory)
File work = new File(target, 'android')
File aarRoot = new File(work, 'aar')
aarRoot.mkdirs()
File manifestIn = new File(base, prop('android.manifest', 'src/main/AndroidManifest.xml'))
File appRes = new File(base, prop('android.res', 'src/main/res'))
File appAssets = new File(base, prop('android.assets', 'src/main/assets'))
int maxResApi = prop('android.maxResApi', '29') as int   // drop res dirs qualified above the framework we link against
String aapt = prop('android.aapt', 'aapt')
File fwRes = new File(prop('android.frameworkRes', '/usr/share/android-framework-res/framework-res.apk'))   // aapt -I

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { ZipEntry e ->
            File out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath)) return
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> zf.getInputStream(e).withCloseable { os << it } }
        }
    }
}

// ---- 1. AARs onto the class path --------------------------------------------------------------------
ArtifactHandler jarHandler = session.container.lookup(ArtifactHandler, 'jar')
List<Map> libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File aarFile = a.file
    File dir = new File(aarRoot, "${a.groupId}_${a.artifactId}-${a.baseVersion}")
    File stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.text != "${aarFile.path} ${aarFile.length()} ${aarFile.lastModified()}") {
        dir.deleteDir(); dir.mkdirs()
        unzip(aarFile, dir)
        File cj = new File(dir, 'classes.jar')
        if (!cj.exists()) {   // an AAR without code: give the class path an empty jar
            new ZipOutputStream(new FileOutputStream(cj)).close()
        }
        List<File> extra = (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }.sort()
        if (extra) {   // classes.jar + libs/*.jar -> one jar, so that one Maven artifact carries all of it
            File merged = new File(dir, 'classes-merged.jar')
            Set<String> seen = [] as Set
            new ZipOutputStream(new FileOutputStream(merged)).withCloseable { zos ->
                ([cj] + extra).each { j ->
                    new ZipFile(j).withCloseable { zf ->
                        zf.entries().each { ZipEntry e ->
                            if (e.directory || !seen.add(e.name)) return
                            zos.putNextEntry(new ZipEntry(e.name))
                            zf.getInputStream(e).withCloseable { zos << it }
                            zos.closeEntry()
                        }
                    }
                }
            }
        }
        stamp.text = "${aarFile.path} ${aarFile.length()} ${aarFile.lastModified()}"
    }
    File merged = new File(dir, 'classes-merged.jar')
    a.file = merged.exists() ? merged : new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    String pkg = null
    File man = new File(dir, 'AndroidManifest.xml')
    if (man.exists()) {
        def m = (man.getText('UTF-8') =~ /package\s*=\s*"([^"]+)"/)
        if (m.find()) pkg = m.group(1)
    }
    File rtxt = new File(dir, 'R.txt')
    libs << [name: dir.name, dir: dir, pkg: pkg, hasR: rtxt.exists() && rtxt.length() > 0, manifest: man]
}
log.info("android: ${libs.size()} AARs put on the class path")

// ---- 2. resources -------------------------------------------------------------------------------------
String appManifestText = manifestIn.getText('UTF-8')
def pm = (appManifestText =~ /package\s*=\s*"([^"]+)"/)
if (!pm.find()) fail("android: no package=\"...\" in ${manifestIn}")
String appPkg = pm.group(1)

File genSrcApp = new File(target, 'generated-sources/r-app')
File genSrcLibs = new File(target, 'generated-sources/r-libs')
File apk = new File(work, 'resources.ap_')
File mergedManifest = new File(work, 'AndroidManifest.xml')

// up-to-date check: inputs = the AARs, app res, assets, manifest, this script
List<File> inputs = [manifestIn, new File(base, 'build/android.groovy')]
[appRes, appAssets].each { d -> if (d.isDirectory()) d.eachFileRecurse { if (it.isFile()) inputs << it } }
String fingerprint = (libs.collect { "${it.name}" } + inputs.collect { "${it.path}:${it.length()}:${it.lastModified()}" }).join('\n') + "\nmaxResApi=${maxResApi}\nframeworkRes=${fwRes}:${fwRes.length()}\n"
File fpFile = new File(work, 'fingerprint.txt')
boolean upToDate = fpFile.exists() && fpFile.getText('UTF-8') == fingerprint && apk.exists() && mergedManifest.exists() &&
        new File(genSrcApp, appPkg.replace('.', '/') + '/R.java').exists()

if (!upToDate) {
    // macros (aapt2 feature, unknown to aapt v1): collect them all, expand @macro/ references textually
    Map<String, String> macros = [:]
    libs.each { l ->
        File v = new File(l.dir, 'res/values/values.xml')
        if (v.exists()) (v.getText('UTF-8') =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
    }
    def expand = { String s ->
        for (int i = 0; i < 5 && s.contains('@macro/'); i++) {
            s = s.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> def v = macros[n]; if (v == null) fail("android: unknown macro ${n}"); java.util.regex.Matcher.quoteReplacement(v) }
        }
        s
    }
    // what the framework we link against (-I) defines: the public "type/name"s of its resource table. Library
    // res/ written for newer frameworks use more (android:lStar, ...): those uses are dropped below
    if (!fwRes.isFile()) fail("android: no framework resources at ${fwRes} (apt-get install android-framework-res)")
    Set<String> fwDefined = [] as Set
    def dumpOut = new StringBuilder(), dumpErr = new StringBuilder()
    Process dp
    try { dp = [aapt, 'dump', 'resources', fwRes.path].execute() } catch (IOException e) { fail("android: cannot run '${aapt}' (apt-get install aapt): ${e.message}") }
    dp.waitForProcessOutput(dumpOut, dumpErr)
    if (dp.exitValue() != 0) fail("android: aapt dump resources ${fwRes} failed:\n${dumpErr}")
    (dumpOut =~ /(?m)^\s*spec resource 0x\p{XDigit}+ android:(\w+\/[\w.]+): flags=(0x\p{XDigit}+)/).each { m ->
        if ((Long.decode(m[2]) & 0x40000000L) != 0) fwDefined << m[1]   // SPEC_PUBLIC
    }
    if (!fwDefined.contains('attr/theme')) fail("android: no public android:attr in ${fwRes}?")
    def fwHas = { String type, String name -> fwDefined.contains(type + '/' + name) }
    File resRoot = new File(work, 'res'); resRoot.deleteDir()
    List<File> libResDirs = []
    Set<String> ids = [] as Set
    libs.each { l ->
        File res = new File(l.dir, 'res')
        if (!res.isDirectory()) return
        File out = new File(resRoot, l.name)
        res.eachDir { sub ->
            def q = (sub.name =~ /-v(\d+)$/)
            if (q.find() && (q.group(1) as int) > maxResApi) return
            sub.eachFile { f ->
                File o = new File(out, sub.name + '/' + f.name)
                o.parentFile.mkdirs()
                if (f.name.endsWith('.xml')) {
                    String s = f.getText('UTF-8')
                    s = s.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
                    s = expand(s)
                    s = s.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')            // <id/> tag
                    s = s.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>') // fraction dimens
                    s = s.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')     // re-typed android: attrs
                    s = s.replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
                    // android: attributes the linked framework lacks: drop style items and XML attributes; in a
                    // <declare-styleable> keep the slot as a local attr android_X (aapt wants a format for it), so
                    // that R.styleable.Foo_android_X, which library code reads, still exists: it just never has a value
                    s = s.replaceAll(/<item name="android:([\w.]+)"[^>]*?(?:\/>|>[^<]*<\/item>)/) { all, n -> fwHas('attr', n) ? all : '' }
                    s = s.replaceAll(/<attr name="android:([\w.]+)"/) { all, n -> fwHas('attr', n) ? all : "<attr name=\"android_${n}\" format=\"string\"" }
                    s = s.replaceAll(/\s+android:(\w+)\s*=\s*"[^"]*"/) { all, n -> fwHas('attr', n) ? all : '' }
                    (s =~ /@\+id\/([A-Za-z0-9_]+)/).each { m -> ids << m[1] }
                    o.setText(s, 'UTF-8')
                } else {
                    o.bytes = f.bytes
                }
            }
        }
        if (out.isDirectory()) libResDirs << out
    }
    if (appRes.isDirectory()) appRes.eachFileRecurse { f -> if (f.name.endsWith('.xml')) (f.getText('UTF-8') =~ /@\+id\/([A-Za-z0-9_]+)/).each { m -> ids << m[1] } }
    // aapt v1 wants an id declared before a plain @id/ reference to it: declare every @+id up front
    File idsRes = new File(resRoot, '_ids/values/ids.xml'); idsRes.parentFile.mkdirs()
    idsRes.setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ids.sort().collect { "    <item type=\"id\" name=\"${it}\"/>\n" }.join('') + '</resources>\n', 'UTF-8')

    // merged manifest: the app's plus every library's <application> children. aapt compiles it into
    // resources.ap_, which is where Robolectric (binary resources) reads the package's components from
    def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
    def doc = dbf.newDocumentBuilder().parse(manifestIn)
    String ANDROID = 'http://schemas.android.com/apk/res/android', TOOLS = 'http://schemas.android.com/tools'
    def appEl = doc.documentElement.getElementsByTagName('application').item(0)
    if (appEl == null) { appEl = doc.createElement('application'); doc.documentElement.appendChild(appEl) }
    def keyOf = { el -> el.nodeName + '|' + el.getAttributeNS(ANDROID, 'name') }
    def stripTools = { el ->
        def all = el.getElementsByTagName('*'); def nodes = [el] + (0..<all.length).collect { all.item(it) }
        nodes.each { n -> (0..<n.attributes.length).collect { n.attributes.item(it) }.findAll { it.namespaceURI == TOOLS }.each { n.removeAttributeNode(it) } }
    }
    Map<String, Object> existing = [:]
    def kids = appEl.childNodes
    (0..<kids.length).collect { kids.item(it) }.findAll { it.nodeType == 1 }.each { existing[keyOf(it)] = it }
    libs.each { l ->
        if (!l.manifest.exists()) return
        String t = l.manifest.getText('UTF-8').replace('${applicationId}', appPkg)
        def ldoc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(t.getBytes('UTF-8')))
        def lapp = ldoc.documentElement.getElementsByTagName('application').item(0)
        if (lapp == null) return
        def lk = lapp.childNodes
        (0..<lk.length).collect { lk.item(it) }.findAll { it.nodeType == 1 }.each { el ->
            if (el.getAttributeNS(TOOLS, 'node') == 'remove') return
            String k = keyOf(el)
            def cur = existing[k]
            if (cur == null) {
                def imp = doc.importNode(el, true); stripTools(imp); appEl.appendChild(imp); existing[k] = imp
            } else {   // same component declared by several libraries (androidx.startup): merge the children
                Set<String> have = (0..<cur.childNodes.length).collect { cur.childNodes.item(it) }.findAll { it.nodeType == 1 }.collect { keyOf(it) } as Set
                (0..<el.childNodes.length).collect { el.childNodes.item(it) }.findAll { it.nodeType == 1 && !have.contains(keyOf(it)) }.each {
                    def imp = doc.importNode(it, true); stripTools(imp); cur.appendChild(imp)
                }
            }
        }
    }
    def tf = TransformerFactory.newInstance().newTransformer()
    tf.setOutputProperty(OutputKeys.INDENT, 'no')
    mergedManifest.withOutputStream { tf.transform(new DOMSource(doc), new StreamResult(it)) }
    File rGen = new File(work, 'r-gen'); rGen.deleteDir(); rGen.mkdirs()
    List<String> cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '-J', rGen.path, '--output-text-symbols', rGen.path,
                        '-M', mergedManifest.path, '-I', fwRes.path, '-F', apk.path]
    if (appRes.isDirectory()) cmd += ['-S', appRes.path]
    libResDirs.each { cmd += ['-S', it.path] }   // order = overlay priority: app, then libraries, dependents first
    cmd += ['-S', new File(resRoot, '_ids').path]
    if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
    def out = new StringBuilder(), err = new StringBuilder()
    Process p
    try { p = cmd.execute() } catch (IOException e) { fail("android: cannot run '${aapt}' (apt-get install aapt): ${e.message}") }
    p.waitForProcessOutput(out, err)
    if (p.exitValue() != 0) fail("android: aapt failed (${p.exitValue()}):\n${err}\n${out}\ncommand: ${cmd.join(' ')}")

    // app R (from aapt) -> r-app: kotlinc and javac see it
    [genSrcApp, genSrcLibs].each { it.deleteDir(); it.mkdirs() }
    String appRPath = appPkg.replace('.', '/') + '/R.java'
    File appR = new File(genSrcApp, appRPath); appR.parentFile.mkdirs()
    new File(rGen, appRPath).renameTo(appR)
    // library R classes -> r-libs (javac only), as AGP does: each library's own R.txt symbols, with the app's values
    Map<String, String> values = [:]   // "type name" -> value as in the app's R.txt
    new File(rGen, 'R.txt').eachLine('UTF-8') { line ->
        def m = (line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/)
        if (m.matches()) values[m.group(2) + ' ' + m.group(3)] = m.group(1) + '|' + m.group(4)
    }
    Map<String, Set<String>> symbolsByPkg = [:].withDefault { new TreeSet<String>() }
    libs.findAll { it.hasR && it.pkg && it.pkg != appPkg }.each { l ->
        new File(l.dir, 'R.txt').eachLine('UTF-8') { line ->
            def m = (line =~ /^int(?:\[\])? (\w+) (\w+) /)
            if (m.find()) symbolsByPkg[l.pkg] << (m.group(1) + ' ' + m.group(2))
        }
    }
    int missing = 0
    symbolsByPkg.each { pkg, syms ->
        Map<String, List<String>> byType = [:].withDefault { [] }
        syms.each { sym ->
            String v = values[sym]
            if (v == null) { missing++; return }   // e.g. only defined in a dropped res-vNN dir
            def (String jt, String val) = v.split('\\|', 2) as List
            def (String type, String name) = sym.split(' ') as List
            byType[type] << (jt == 'int' ? "        public static final int ${name} = ${val};" :
                    "        public static final int[] ${name} = ${val};")
        }
        File rOut = new File(genSrcLibs, pkg.replace('.', '/') + '/R.java'); rOut.parentFile.mkdirs()
        rOut.withWriter('UTF-8') { w ->
            w << "package ${pkg};\n\npublic final class R {\n    private R() {}\n"
            byType.keySet().sort().each { t -> w << "    public static final class ${t} {\n        private ${t}() {}\n" << byType[t].join('\n') << "\n    }\n" }
            w << "}\n"
        }
    }
    if (missing) log.warn("android: ${missing} library R symbols have no resource in the linked table (left out)")
    List<String> extraPkgs = symbolsByPkg.keySet() as List

    fpFile.setText(fingerprint, 'UTF-8')
    log.info("android: aapt linked ${libResDirs.size()} library res dirs, R for ${extraPkgs.size() + 1} packages")
} else {
    log.info('android: resources up to date')
}
project.addCompileSourceRoot(genSrcApp.path)
project.addCompileSourceRoot(genSrcLibs.path)

// stubs/ (stand-ins for outside code that can't be had) is a second source root
project.addCompileSourceRoot(new File(base, 'stubs').path)

// ---- 3. Robolectric's build-system API -----------------------------------------------------------------
File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.setText("""android_merged_manifest=${mergedManifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPkg}
""", 'UTF-8')

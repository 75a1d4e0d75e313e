/*
 * Build step (process-classes, see pom.xml): what ARouter's Gradle plugins do in a real build.
 *
 * 1. Runs ARouter's annotation processors (arouter-compiler) over every active source that uses
 *    @Route, @Autowired or @Interceptor, and over the compiled Kotlin classes that do (as kapt would
 *    give them to the processors), and compiles the route tables they generate into
 *    target/classes. It always takes the whole set, so an incremental compile cannot leave the
 *    tables with only some routes.
 *    The processors run from a copy of arouter-compiler whose support-library class names are
 *    rewritten to AndroidX, as Gradle's jetifier rewrites the compiler in an AndroidX build (so a
 *    @Route on an androidx.fragment.app.Fragment is a fragment route).
 * 2. Like arouter-register, injects into LogisticsCenter.loadRouterMap() one register(...) call per
 *    generated root, provider and interceptor table, so ARouter.init finds the routes without
 *    scanning a dex file (which a JVM has not got).
 *
 * Usage: java -cp <compile class path> tools/ARouterRegister.java <active-src> <generated-src> <classes>
 */

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ARouterRegister {
    private static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";
    private static final String ROUTES = "com/alibaba/android/arouter/routes";
    private static final String COMPILER_JAR = ".*arouter-compiler-[^/]*\\.jar";

    public static void main(String[] args) throws IOException {
        Path sources = Paths.get(args[0]);
        Path generated = Paths.get(args[1]);
        Path classes = Paths.get(args[2]);
        // The AARs on Maven's class path are unpacked into target/classes; javac is given the jars.
        String classPath = Stream.of(System.getProperty("java.class.path").split(java.io.File.pathSeparator))
                .filter(e -> !e.endsWith(".aar")).collect(Collectors.joining(java.io.File.pathSeparator));

        List<String> annotated;
        try (Stream<Path> files = Files.walk(sources)) {
            annotated = files.filter(p -> p.toString().endsWith(".java")).filter(ARouterRegister::usesARouter)
                    .map(Path::toString).sorted().collect(Collectors.toList());
        }
        annotated.addAll(kotlinClasses(classes));
        deleteTree(generated);
        Files.createDirectories(generated);
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        if (!annotated.isEmpty()) {
            // The copy stands in for the compiler jar, in a javac process of its own: in this JVM the
            // class path's original would be loaded first.
            String processorPath = jetifiedCompiler(classPath, generated.resolveSibling("arouter-compiler-jetified.jar"))
                    + java.io.File.pathSeparator + Stream.of(classPath.split(java.io.File.pathSeparator))
                    .filter(e -> !e.matches(COMPILER_JAR)).collect(Collectors.joining(java.io.File.pathSeparator));
            List<String> process = new ArrayList<>(List.of("-proc:only", "-nowarn", "-encoding", "UTF-8",
                    "-AAROUTER_MODULE_NAME=app", "-cp", classPath, "-processorpath", processorPath,
                    "-s", generated.toString(), "-d", classes.toString()));
            process.addAll(annotated);
            process.add(0, Paths.get(System.getProperty("java.home"), "bin", "javac").toString());
            int exit;
            try {
                exit = new ProcessBuilder(process).inheritIO().start().waitFor();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (exit != 0) {
                throw new IllegalStateException("ARouter's annotation processing failed");
            }
        }
        List<String> tables;
        try (Stream<Path> files = Files.walk(generated)) {
            tables = files.filter(p -> p.toString().endsWith(".java")).map(Path::toString).sorted().collect(Collectors.toList());
        }
        if (!tables.isEmpty()) {
            List<String> compile = new ArrayList<>(List.of("-proc:none", "-nowarn", "-encoding", "UTF-8",
                    "-cp", classPath, "-d", classes.toString()));
            compile.addAll(tables);
            if (javac.run(null, null, null, compile.toArray(new String[0])) != 0) {
                throw new IllegalStateException("compiling ARouter's route tables failed");
            }
        }
        register(classes);
    }

    /** A copy of the arouter-compiler jar on the class path with android.support names made AndroidX. */
    private static String jetifiedCompiler(String classPath, Path copy) throws IOException {
        String jar = Stream.of(classPath.split(java.io.File.pathSeparator))
                .filter(e -> e.matches(COMPILER_JAR)).findFirst()
                .orElseThrow(() -> new IllegalStateException("arouter-compiler is not on the class path"));
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(Files.newInputStream(Paths.get(jar)));
             java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(Files.newOutputStream(copy))) {
            for (java.util.zip.ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    ClassNode node = new ClassNode();
                    new ClassReader(bytes).accept(node, 0);
                    node.fields.forEach(f -> f.value = f.value instanceof String ? jetify((String) f.value) : f.value);
                    for (MethodNode method : node.methods) {
                        for (AbstractInsnNode insn : method.instructions) {
                            if (insn instanceof LdcInsnNode && ((LdcInsnNode) insn).cst instanceof String) {
                                ((LdcInsnNode) insn).cst = jetify((String) ((LdcInsnNode) insn).cst);
                            }
                        }
                    }
                    ClassWriter writer = new ClassWriter(0);
                    node.accept(writer);
                    bytes = writer.toByteArray();
                }
                out.putNextEntry(new java.util.zip.ZipEntry(entry.getName()));
                out.write(bytes);
            }
        }
        return copy.toString();
    }

    private static String jetify(String name) {
        return name.replace("android.support.v4.app.Fragment", "androidx.fragment.app.Fragment");
    }

    /** The names of the compiled Kotlin classes that carry ARouter's annotations. */
    private static List<String> kotlinClasses(Path classes) throws IOException {
        byte[] mark = "com/alibaba/android/arouter/facade/annotation/".getBytes(StandardCharsets.UTF_8);
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().collect(Collectors.toList())) {
                if (file.startsWith(classes.resolve(ROUTES))) {
                    continue;
                }
                byte[] bytes = Files.readAllBytes(file);
                if (!contains(bytes, mark)) {
                    continue;
                }
                ClassNode node = new ClassNode();
                new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
                if (node.sourceFile != null && node.sourceFile.endsWith(".kt") && !node.name.contains("$")) {
                    names.add(node.name.replace('/', '.'));
                }
            }
        }
        return names;
    }

    private static boolean contains(byte[] bytes, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= bytes.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (bytes[i + j] != part[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    private static boolean usesARouter(Path file) {
        try {
            String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            return text.contains("com.alibaba.android.arouter.facade.annotation");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path p : files.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
    }

    /** Injects register("...") calls for the generated tables into loadRouterMap(). */
    private static void register(Path classes) throws IOException {
        Path center = classes.resolve(CENTER + ".class");
        Path routes = classes.resolve(ROUTES);
        TreeSet<String> tables = new TreeSet<>();
        if (Files.isDirectory(routes)) {
            try (Stream<Path> files = Files.list(routes)) {
                files.map(p -> p.getFileName().toString())
                        .filter(n -> n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[^$]+\\.class"))
                        .forEach(n -> tables.add(ROUTES.replace('/', '.') + "." + n.substring(0, n.length() - 6)));
            }
        }
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(center)).accept(node, 0);
        MethodNode load = node.methods.stream().filter(m -> m.name.equals("loadRouterMap")).findFirst()
                .orElseThrow(() -> new IllegalStateException("LogisticsCenter has no loadRouterMap"));
        for (AbstractInsnNode insn : load.instructions) {
            if (insn instanceof LdcInsnNode) {
                tables.remove(((LdcInsnNode) insn).cst);
            }
        }
        if (tables.isEmpty()) {
            return;
        }
        InsnList calls = new InsnList();
        for (String table : tables) {
            calls.add(new LdcInsnNode(table));
            calls.add(new MethodInsnNode(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false));
        }
        for (AbstractInsnNode insn : load.instructions.toArray()) {
            if (insn.getOpcode() == Opcodes.RETURN) {
                load.instructions.insertBefore(insn, calls);
                break;
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        Files.write(center, writer.toByteArray());
    }
}

/*
 * Patches the compiled LogisticsCenter class so that its loadRouterMap method registers ARouter's
 * Root, Providers and Interceptors tables. It lists the matching class files under the routes
 * package, reads the unpatched LogisticsCenter bytes, and inserts a static register(String) call
 * for each table name before the method returns. The patched class is then written back in place.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Build step (process-classes): registers the ARouter tables (Root, Providers, Interceptors of
 * com.alibaba.android.arouter.routes) in LogisticsCenter.loadRouterMap(), as ARouter's register
 * plugin does in a Gradle build, so that ARouter needs no dex scan. Arg: the classes folder.
 */
public class RegisterRoutes {
    public static void main(String[] args) throws Exception {
        File classes = new File(args[0]);
        File routes = new File(classes, "com/alibaba/android/arouter/routes");
        List<String> tables = new ArrayList<>();
        for (String n : routes.list()) {
            // A file such as ARouter$$Root$$app.class matches; Group tables and names with a
            // further $ do not.
            if (n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[^$]+\\.class")) {
                // This drops the six characters of ".class", giving the table's binary class name.
                tables.add("com.alibaba.android.arouter.routes." + n.substring(0, n.length() - 6));
            }
        }
        File target = new File(classes, "com/alibaba/android/arouter/core/LogisticsCenter.class");
        File original = new File(target.getPath() + ".orig");
        // The first run keeps the unpatched bytes, and every run patches those. Rerunning the step
        // therefore never inserts the calls twice.
        if (!original.exists()) Files.copy(target.toPath(), original.toPath());
        ClassReader reader = new ClassReader(Files.readAllBytes(original.toPath()));
        // COMPUTE_MAXS makes room on the stack for each inserted string constant.
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM8, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
                if (!name.equals("loadRouterMap")) return mv;
                return new MethodVisitor(Opcodes.ASM8, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        // The calls go before every plain RETURN, in the order that routes.list()
                        // gave.
                        if (opcode == Opcodes.RETURN) {
                            for (String t : tables) {
                                super.visitLdcInsn(t);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC,
                                        "com/alibaba/android/arouter/core/LogisticsCenter", "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }
                };
            }
        }, 0);
        Files.write(target.toPath(), writer.toByteArray());
        System.out.println("ARouter tables registered: " + tables);
    }
}

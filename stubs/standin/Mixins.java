// Stand-in for the loader's mixin support (see README): applies the HEAD @Inject handlers of a mixin config;
// a stand-in target method asks cancelledAtHead first and skips its body when a handler cancels.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Mixins {
    private record Handler(Object mixin, Method method) {
    }

    private static final Map<String, List<Handler>> HEAD = new HashMap<>();

    private Mixins() {}

    public static void apply(JsonObject config) throws ReflectiveOperationException, IOException {
        String pkg = config.get("package").getAsString();
        for (String side : new String[] {"mixins", "client"}) {
            if (!config.has(side)) continue;
            for (JsonElement name : config.getAsJsonArray(side)) {
                String className = pkg + "." + name.getAsString();
                ClassNode node = new ClassNode();
                try (InputStream bytes = Mixins.class.getClassLoader().getResourceAsStream(className.replace('.', '/') + ".class")) {
                    new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
                }
                Class<?> mixinClass = Class.forName(className);
                var constructor = mixinClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object mixin = constructor.newInstance();
                List<Type> targets = value(find(node.visibleAnnotations, node.invisibleAnnotations, "Mixin"), "value");
                for (MethodNode method : node.methods) {
                    AnnotationNode inject = find(method.visibleAnnotations, method.invisibleAnnotations, "Inject");
                    if (inject == null) continue;
                    List<AnnotationNode> at = value(inject, "at");
                    // Other injection points fail here; the real Mixin library also supports
                    // points such as RETURN, TAIL and INVOKE.
                    if (!"HEAD".equals(value(at.get(0), "value"))) throw new UnsupportedOperationException("only HEAD injections");
                    // Handlers must take a CallbackInfo alone; real handlers may also take the
                    // target method's arguments.
                    Method handler = mixinClass.getDeclaredMethod(method.name, CallbackInfo.class);
                    handler.setAccessible(true);
                    for (Type target : targets) {
                        for (String targetMethod : Mixins.<List<String>>value(inject, "method")) {
                            HEAD.computeIfAbsent(target.getClassName() + "#" + targetMethod, k -> new ArrayList<>())
                                    .add(new Handler(mixin, handler));
                        }
                    }
                }
            }
        }
    }

    /** Runs the HEAD handlers of target's method; true when one cancelled it. */
    public static boolean cancelledAtHead(Object target, String method) {
        // Matches the exact runtime class, so subclass instances skip the handlers; real Mixin
        // code also runs for inherited methods.
        List<Handler> handlers = HEAD.get(target.getClass().getName() + "#" + method);
        if (handlers == null) return false;
        // Always cancellable; real Mixin lets cancel work only when the Inject annotation sets
        // cancellable.
        CallbackInfo info = new CallbackInfo(method, true);
        for (Handler handler : handlers) {
            try {
                handler.method.invoke(handler.mixin, info);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (info.isCancelled()) return true;
        }
        return false;
    }

    /** Mixin's annotations are kept in the class file, some visible at run time and some not. */
    private static AnnotationNode find(List<AnnotationNode> visible, List<AnnotationNode> invisible, String simpleName) {
        List<AnnotationNode> all = new ArrayList<>();
        if (visible != null) all.addAll(visible);
        if (invisible != null) all.addAll(invisible);
        for (AnnotationNode a : all) if (a.desc.endsWith("/" + simpleName + ";")) return a;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T value(AnnotationNode annotation, String name) {
        for (int i = 0; i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(name)) return (T) annotation.values.get(i + 1);
        }
        return null;
    }
}

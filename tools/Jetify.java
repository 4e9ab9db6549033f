// Jetifies one library, as Gradle's android.enableJetifier does: android.support.* -> androidx.*
// in its classes and resources. usage: java -cp 'jetifier-libs/*' tools/Jetify.java in.aar out.aar
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
  public static void main(String[] args) {
    Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, false, false, false, null);
    p.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
  }
}

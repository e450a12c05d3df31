package dp.kotul.stubs.solr;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.apache.solr.embedded.JettySolrRunner;
import org.apache.solr.embedded.JettyConfig;

/**
 * Launcher for the real Solr server (not a replacement): starts Solr from solr-test-framework on
 * 127.0.0.1:8983/solr with a fresh Solr home under target/solr-home and one empty core for each
 * name given on the command line, all sharing the configset in src/main/resources/configset.
 */
public class SolrLauncher {

    public static void main(String[] args) throws Exception {
        Path home = Paths.get("target", "solr-home").toAbsolutePath();
        if (Files.exists(home)) {
            try (Stream<Path> paths = Files.walk(home)) {
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        Path conf = Files.createDirectories(home.resolve("configsets").resolve("kotul").resolve("conf"));
        copyResource("configset/solrconfig.xml", conf.resolve("solrconfig.xml"));
        copyResource("configset/schema.xml", conf.resolve("schema.xml"));
        Files.writeString(home.resolve("solr.xml"), "<solr/>");
        for (String core : args) {
            Path coreDir = Files.createDirectories(home.resolve(core));
            Files.writeString(coreDir.resolve("core.properties"), "name=" + core + "\nconfigSet=kotul\n");
        }

        JettySolrRunner solr = new JettySolrRunner(home.toString(),
                JettyConfig.builder().setPort(Integer.getInteger("solr.port", 8983)).setContext("/solr").build());
        solr.start();
        System.out.println("Solr started at " + solr.getBaseUrl() + " with cores " + String.join(", ", args));
        Thread.currentThread().join();
    }

    private static void copyResource(String name, Path target) throws IOException {
        try (InputStream in = SolrLauncher.class.getClassLoader().getResourceAsStream(name)) {
            Files.copy(in, target);
        }
    }
}

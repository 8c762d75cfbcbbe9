package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for NeoForge 21.1: a config spec, read from its TOML file with night-config. Each value's
 * key is its dotted path, the names pushed before it and its own.
 */
public class ModConfigSpec {

    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Loads the file into the values, writing it with every default first when it is missing. A
     * key that is missing or that its value's check refuses keeps the default.
     */
    public void load(Path file) {
        try {
            if (Files.notExists(file)) {
                CommentedConfig defaults = TomlFormat.newConfig(LinkedHashMap::new);
                for (ConfigValue<?> value : values) {
                    defaults.set(value.path, value.defaultValue);
                    if (value.comment != null) defaults.setComment(value.path, value.comment);
                }
                Files.createDirectories(file.toAbsolutePath().getParent());
                TomlFormat.instance().createWriter().write(defaults, file, WritingMode.REPLACE);
            }
            CommentedConfig config = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR);
            for (ConfigValue<?> value : values) {
                Object read = config.get(value.path);
                // A missing or refused value keeps its default only in memory and the file stays
                // as written, whereas NeoForge corrects such values and saves the file.
                value.loaded = value.check.test(read) ? read : null;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A value of the spec; it holds its default until its file is loaded. */
    public static class ConfigValue<T> {

        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Predicate<Object> check;
        private Object loaded;

        ConfigValue(Builder builder, String name, T defaultValue, Predicate<Object> check) {
            this.path = new ArrayList<>(builder.path);
            this.path.add(name);
            this.comment = builder.comment;
            this.defaultValue = defaultValue;
            this.check = check;
            builder.comment = null;
            builder.values.add(this);
        }

        @SuppressWarnings("unchecked")
        public T get() {
            // Before load this returns the default, whereas NeoForge throws an
            // IllegalStateException when a value is read before its config is loaded.
            return loaded == null ? defaultValue : (T) loaded;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {

        IntValue(Builder builder, String name, int defaultValue, Predicate<Object> check) {
            super(builder, name, defaultValue, check);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        BooleanValue(Builder builder, String name, boolean defaultValue) {
            super(builder, name, defaultValue, o -> o instanceof Boolean);
        }
    }

    /** Builds a spec; each push/pop pair is a TOML table. */
    public static class Builder {

        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return new ConfigValue<>(this, name, defaultValue, o -> defaultValue.getClass().isInstance(o));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(this, name, defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            // An out-of-range value gives the default here, whereas NeoForge clamps it to the
            // nearer bound; with a range of 1 to 10, 20 becomes 10 there.
            return new IntValue(this, name, defaultValue, o -> o instanceof Integer i && i >= min && i <= max);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return new ConfigValue<>(this, name, defaultValue, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }
}

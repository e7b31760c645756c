// Stand-in for Minecraft's DimensionDataStorage, not the real game: it keeps each tag in a serialized Java file.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

@SuppressWarnings("unchecked")
public class DimensionDataStorage {
    private final Path folder;
    private final Map<SavedDataType<?>, SavedData> loaded = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) loaded.computeIfAbsent(type, key -> {
            Path file = folder.resolve(type.id() + ".dat");
            if (!Files.exists(file)) {
                return type.constructor().get();
            }
            // Files hold Java-serialized tags rather than the game's compressed NBT, so the game's
            // .dat files cannot be read here.
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                // No data fixing runs on load, although the type names a DataFixTypes value.
                return type.codec().decode().apply((CompoundTag) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        });
    }

    public void saveAndJoin() throws IOException {
        Files.createDirectories(folder);
        for (Map.Entry<SavedDataType<?>, SavedData> entry : loaded.entrySet()) {
            if (entry.getValue().isDirty()) {
                try (ObjectOutputStream out = new ObjectOutputStream(
                        Files.newOutputStream(folder.resolve(entry.getKey().id() + ".dat")))) {
                    out.writeObject(((SavedDataType<SavedData>) entry.getKey()).codec().encode().apply(entry.getValue()));
                }
                entry.getValue().setDirty(false);
            }
        }
    }
}

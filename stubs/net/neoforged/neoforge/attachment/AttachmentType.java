// Stand-in for NeoForge's AttachmentType: a kind of data attached to game objects.
package net.neoforged.neoforge.attachment;

public class AttachmentType<T> {
}

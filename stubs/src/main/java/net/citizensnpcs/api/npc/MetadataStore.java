// Stand-in for Citizens' MetadataStore: only what SeasonsLite calls; SimpleMetadataStore implements it.
package net.citizensnpcs.api.npc;

public interface MetadataStore {
    void setPersistent(String key, Object value);
}

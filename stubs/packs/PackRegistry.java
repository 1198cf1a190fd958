// Stand-in for Play Core's internal asset-pack registry.
package packs;

public class PackRegistry {}

package com.ixverel.bhc;

import com.ixverel.bhc.app.message.MessageDao_;
import com.ixverel.bhc.peer.bean.PeerBean_;
import com.ixverel.bhc.resident.bean.Resident_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

	public static BoxStoreBuilder builder() {
		BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
		builder.entity(MessageDao_.__INSTANCE);
		builder.entity(PeerBean_.__INSTANCE);
		builder.entity(Resident_.__INSTANCE);
		return builder;
	}

	private static byte[] getModel() {
		ModelBuilder modelBuilder = new ModelBuilder();
		modelBuilder.lastEntityId(5, 6610491679914567504L);
		modelBuilder.lastIndexId(1, 5845654908148901629L);
		modelBuilder.lastRelationId(0, 0L);
		{
			ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MessageDao");
			entityBuilder.id(5, 6610491679914567504L).lastPropertyId(13, 7901899770989375701L);
			entityBuilder.flags(1);
			entityBuilder.property("id", 6).id(1, 6679290288196832968L).flags(1);
			entityBuilder.property("type", 5).id(8, 4474410122245887537L).flags(4);
			entityBuilder.property("redNumber", 5).id(9, 1476006530839639615L).flags(4);
			entityBuilder.property("title", 9).id(10, 7930373289977446808L);
			entityBuilder.property("content", 9).id(11, 9215961371148443986L);
			entityBuilder.property("avatar", 9).id(12, 8079784427805821951L);
			entityBuilder.property("timestamp", 9).id(13, 7901899770989375701L);
			entityBuilder.entityDone();
		}
		{
			ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PeerBean");
			entityBuilder.id(1, 7392324532165564113L).lastPropertyId(15, 2946186242213638278L);
			entityBuilder.flags(1);
			entityBuilder.property("_id", 6).id(1, 8248876026504832639L).flags(1);
			entityBuilder.property("avatar", 9).id(2, 3321972750315537899L);
			entityBuilder.property("name", 9).id(3, 8117988296280708353L);
			entityBuilder.property("dept", 9).id(4, 959131433200656392L);
			entityBuilder.property("level", 9).id(5, 8328717119625396313L);
			entityBuilder.property("hospital", 9).id(6, 8796103862687657524L);
			entityBuilder.property("doctorId", 9).id(7, 9121369554544617240L);
			entityBuilder.property("globalId", 9).id(8, 2111561386494898183L).flags(2048).indexId(1, 5845654908148901629L);
			entityBuilder.property("ixveRelUserId", 6).id(15, 2946186242213638278L).flags(4);
			entityBuilder.property("nameSpell", 9).id(9, 4405511780877970950L);
			entityBuilder.property("nameSpellAbbr", 9).id(10, 150973824615998275L);
			entityBuilder.property("sortLetter", 9).id(11, 1739578417868036097L);
			entityBuilder.property("friendTime", 9).id(12, 8973232096828078171L);
			entityBuilder.property("orderNo", 9).id(13, 7906136393012941400L);
			entityBuilder.entityDone();
		}
		{
			ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Resident");
			entityBuilder.id(2, 5001111808471039698L).lastPropertyId(10, 3031055792499332663L);
			entityBuilder.flags(1);
			entityBuilder.property("_id", 6).id(1, 6854531785285982113L).flags(1);
			entityBuilder.property("pkid", 9).id(2, 4873723266254615363L);
			entityBuilder.property("fid", 9).id(3, 1154322842749162720L);
			entityBuilder.property("pid", 9).id(4, 7903036790473786876L);
			entityBuilder.property("uid", 9).id(5, 3016777133359666993L);
			entityBuilder.property("name", 9).id(6, 7714701366185287791L);
			entityBuilder.property("isSign", 9).id(7, 3251070277249836971L);
			entityBuilder.property("avatar", 9).id(8, 3397488145094880998L);
			entityBuilder.property("sort", 5).id(9, 8302807266489090299L).flags(4);
			entityBuilder.property("idcard", 9).id(10, 3031055792499332663L);
			entityBuilder.entityDone();
		}
		return modelBuilder.build();
	}
}
